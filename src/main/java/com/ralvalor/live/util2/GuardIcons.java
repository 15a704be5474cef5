/*
 * Maps a numeric guard level from the chat and viewer data to its badge drawable.
 */
package com.ralvalor.live.util2;

import com.ralvalor.live.R;

public class GuardIcons {

    /**
     * The badge of a guard level, or 0 for no guard. The levels rank 1, 8, 2, 3, ... 7 from low
     * to high (the viewer list sorts them so), and the badges follow that rank.
     */
    public static int getGuardIconRes(int guard) {
        switch (guard) {
            case 1:
                return R.drawable.ic_guard_human;
            case 8:
                return R.drawable.ic_guard_swordman;
            case 2:
                return R.drawable.ic_guard_knight;
            case 3:
                return R.drawable.ic_guard_gentle;
            case 4:
                return R.drawable.ic_guard_earl;
            case 5:
                return R.drawable.ic_guard_marquis;
            case 6:
                return R.drawable.ic_guard_duke;
            case 7:
                return R.drawable.ic_guard_king;
            // Any other value, including 0, falls here; resource id 0 is never a real drawable, so
            // callers can test for it to hide the badge.
            default:
                return 0;
        }
    }
}
