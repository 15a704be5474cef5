package com.teltaria.framework.router;

/**
 * Marks the class that opens the app's screens.
 */
public interface Router {
}
