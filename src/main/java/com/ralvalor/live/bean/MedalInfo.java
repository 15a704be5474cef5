/*
 * Holds the medal list and the tag list with getters only; a list missing from the input stays
 * null.
 */
package com.ralvalor.live.bean;

import java.util.List;

/**
 * The anchor medal file am.json: the medals and their tags.
 */
public class MedalInfo {
    private List<Medal> medalList;
    private List<MedalTag> tagList;

    public List<Medal> getMedalList() {
        return medalList;
    }

    public List<MedalTag> getTagList() {
        return tagList;
    }
}
