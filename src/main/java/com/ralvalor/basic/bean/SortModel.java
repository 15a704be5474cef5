/*
 * Plain mutable bean filled through its setters; nothing is validated, so each field stays null
 * until it is set.
 */
package com.ralvalor.basic.bean;

/**
 * One row of a letter-sorted list: the shown name, the object it stands for and its section
 * letter ("A"–"Z" or "#").
 */
public class SortModel {
    private String name;
    /**
     * Typed as Object so that one list type can carry any kind of item; callers cast it back.
     */
    private Object dataObject;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getDataObject() {
        return dataObject;
    }

    public void setDataObject(Object dataObject) {
        this.dataObject = dataObject;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
