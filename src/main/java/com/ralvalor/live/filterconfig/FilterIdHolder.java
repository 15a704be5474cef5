/*
 * Holds one int filter id, given to the constructor and only read after that; there is no setter.
 */
package com.ralvalor.live.filterconfig;

public class FilterIdHolder {
    private int filterId=1001;

    public FilterIdHolder(int filterId) {
        this.filterId = filterId;
    }

    public int getFilterId() {
        return filterId;
    }
}
