/*
 * A read-only medal tag: its values have no setters and are filled from outside, and it carries a
 * separate key for local storage.
 */
package com.ralvalor.live.bean;

import com.google.gson.annotations.Expose;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A medal tag from am.json, stored by ObjectBox. The field names are the stored property names.
 */
@Entity
public class MedalTag implements IMedal {
    @Id
    @Expose(deserialize = false, serialize = false)
    public long storeId;
    private int id;
    private int tagId;
    private String tagName;
    private String fontColor;
    private String borderColor;
    private String backgroundColor;

    public int getId() {
        return id;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
