/*
 * Orders SortModels for a lettered list, so that entries with the "#" section follow all lettered
 * sections.
 */
package com.ralvalor.basic.util;

import com.ralvalor.basic.bean.SortModel;

import java.util.Comparator;

/**
 * Orders SortModels by section letter, A to Z, with "#" (no letter) last.
 */
public class SortModelComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean noLetter1 = "#".equals(o1.getSortLetters());
        boolean noLetter2 = "#".equals(o2.getSortLetters());
        if (noLetter1 || noLetter2) {
            // When at least one side is "#", Boolean.compare(false, true) is negative, so the
            // lettered entry comes first; two "#" entries compare equal.
            return Boolean.compare(noLetter1, noLetter2);
        }
        // Letters are compared as plain strings, which puts upper-case letters in A to Z order.
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
