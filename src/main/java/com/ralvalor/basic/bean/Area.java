/*
 * Holds an immutable pair of name and dialling code; the copy constructor builds a separate
 * instance with the same two values.
 */
package com.ralvalor.basic.bean;

import java.io.Serializable;

/**
 * One entry of the country / region table (Config.AREAS): a display name and its dialling code,
 * e.g. "中国" and "+86". Passed between screens as a Serializable extra.
 */
public class Area implements Serializable {
    private final String name;
    private final String type;

    public Area(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public Area(Area area) {
        this(area.name, area.type);
    }

    public String getName() {
        return name;
    }

    /**
     * The dialling code with its leading "+", as sent in countryCode.
     */
    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // The name and the code joined by a single space.
        return name + " " + type;
    }
}
