/*
 * Maps a filter type to the string resource id of its display name. The switch keys on the enum's
 * ordinal rather than on its constants. Any ordinal without a matching case falls back to the
 * no-filter name.
 */
package com.ralvalor.live.filter;

import com.ralvalor.live.R;

public class FilterResources {
    // Cases are FilterType ordinals (declaration order)
    public static int getFilterNameRes(FilterType type) {
        // Because the switch reads ordinal(), inserting or reordering FilterType constants
        // silently changes which name each one gets. The cases are not in numeric order, so check
        // the whole list before adding a case. Ordinal 6 and any ordinal above 22 have no case.
        switch (type.ordinal()) {
            case 0:
                return R.string.filter_none;
            case 1:
                return R.string.filter_fairytale;
            case 2:
                return R.string.filter_sunrise;
            case 3:
                return R.string.filter_sunset;
            case 4:
                return R.string.filter_whitecat;
            case 5:
                return R.string.filter_blackcat;
            case 10:
                return R.string.filter_romance;
            case 11:
                return R.string.filter_sakura;
            case 12:
                return R.string.filter_warm;
            case 13:
                return R.string.filter_antique;
            case 15:
                return R.string.filter_calm;
            case 16:
                return R.string.filter_latte;
            case 17:
                return R.string.filter_tender;
            case 18:
                return R.string.filter_cool;
            case 19:
                return R.string.filter_emerald;
            case 20:
                return R.string.filter_evergreen;
            case 21:
                return R.string.filter_crayon;
            case 22:
                return R.string.filter_sketch;
            case 8:
                return R.string.filter_healthy;
            case 14:
                return R.string.filter_nostalgia;
            case 9:
                return R.string.filter_sweets;
            case 7:
                return R.string.filter_skinwhiten;
        }
        // Fallback for unmatched ordinals. For example, ordinal 6 returns the same id as ordinal
        // 0.
        return R.string.filter_none;
    }
}
