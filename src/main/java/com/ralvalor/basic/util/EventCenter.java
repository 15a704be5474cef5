/*
 * Singleton Observable that broadcasts app-wide operations as Bundles; observers are called
 * synchronously on the caller's thread.
 */
package com.ralvalor.basic.util;

import android.os.Bundle;
import android.os.Process;

import java.util.Observable;

/**
 * App-wide notices to the open screens. Observers receive a Bundle whose "operation" tells what
 * happened; OPERATION_EXIT_APP (1001) asks every screen to finish.
 */
public class EventCenter extends Observable {
    public static final int OPERATION_EXIT_APP = 1001;

    private static final EventCenter instance = new EventCenter();

    public static EventCenter getInstance() {
        return instance;
    }

    /**
     * Finishes every screen; with killProcess the process ends too.
     */
    public void exitApp(boolean killProcess) {
        Bundle bundle = new Bundle();
        bundle.putInt("operation", OPERATION_EXIT_APP);
        // java.util.Observable ignores notifyObservers unless setChanged was called first.
        setChanged();
        notifyObservers(bundle);
        // Every observer has already run by this point, so screens get their finish request before
        // the process ends.
        if (killProcess) {
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * After a logout no logged-in screen may stay open. restart ends the process as well, so a
     * changed server (debug) mode is read anew on the next start.
     */
    public void notifyLogout(boolean restart) {
        // Logout is the same as exiting, with restart deciding whether the process is killed.
        exitApp(restart);
    }
}
