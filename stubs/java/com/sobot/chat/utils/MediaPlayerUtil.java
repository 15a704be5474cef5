// Stand-in for Sobot's shared voice player (com.sobot.chat.utils.MediaPlayerUtil, not served on Maven Central).
package com.sobot.chat.utils;

import android.media.MediaPlayer;

public final class MediaPlayerUtil {
    private static MediaPlayer player;

    private MediaPlayerUtil() {
    }

    /** The one player all voice rows share, made on first use. */
    public static synchronized MediaPlayer getInstance() {
        if (player == null) {
            player = new MediaPlayer();
        }
        return player;
    }

    /** Whether the shared player is playing; false before first use or in an error state. */
    public static synchronized boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public static synchronized void stopPlaying() {
        if (isPlaying()) {
            player.stop();
        }
    }
}
