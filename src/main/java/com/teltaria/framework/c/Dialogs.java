package com.teltaria.framework.c;

/**
 * Another name for {@link com.teltaria.framework.dialog.Dialogs}; its Builder is the same.
 */
public class Dialogs extends com.teltaria.framework.dialog.Dialogs {
}
