/*
 * Lists the camera filters a user can pick, with NONE first.
 */
package com.ralvalor.live.filter;

/**
 * Camera filters. FilterResources maps names by ordinal, so the declaration order is fixed.
 */
public enum FilterType {
    /**
     * NONE is FilterFragment's starting choice; new filters go at the end, so existing ordinals
     * keep their names.
     */
    NONE,
    FAIRYTALE,
    SUNRISE,
    SUNSET,
    WHITECAT,
    BLACKCAT,
    BEAUTY,
    SKINWHITEN,
    HEALTHY,
    SWEETS,
    ROMANCE,
    SAKURA,
    WARM,
    ANTIQUE,
    NOSTALGIA,
    CALM,
    LATTE,
    TENDER,
    COOL,
    EMERALD,
    EVERGREEN,
    CRAYON,
    SKETCH
}
