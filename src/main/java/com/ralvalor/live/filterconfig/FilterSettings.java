/*
 * Mutable settings record that pairs a FilterType with three int values (value, level and mode),
 * each reached through a plain getter and setter. No checks or defaults are applied, so unset ints
 * read as 0 and an unset filter type reads as null.
 */
package com.ralvalor.live.filterconfig;

import com.ralvalor.live.filter.FilterType;

public class FilterSettings {
    private int value;
    private int level;
    private int mode;
    private FilterType filterType;

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public int getLevel() {
        return level;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {

        return mode;
    }

    public int getValue() {
        return value;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
