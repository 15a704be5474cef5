/*
 * Keeps one app-wide receiver and a static listener list. register attaches the receiver to the
 * application context once; each connectivity broadcast recomputes the network type, stores it and
 * passes it to every listener. notify splits the result into a disconnect callback or a change
 * callback. Listeners added before the first broadcast hear nothing until one arrives.
 */
package com.ralvalor.basic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ralvalor.basic.util.NetworkType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches connectivity changes once registered (at start-up) and tells the listeners. A listener
 * added later hears the last known network at once.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    public interface NetWorkStateListener {
        void onNetworkChanged(NetworkType type);

        void onNetworkDisconnected();
    }

    /**
     * Copy-on-write, so a listener can add or remove listeners while being notified without
     * breaking the loop. Adding the same listener twice makes it hear each change twice.
     */
    private static final List<NetWorkStateListener> listeners = new CopyOnWriteArrayList<>();
    private static NetWorkStateReceiver receiver;
    /**
     * Null until the first broadcast.
     */
    private static NetworkType lastType;

    /**
     * Registers one receiver for the whole app; later calls do nothing.
     */
    public static synchronized void register(Context context) {
        if (receiver == null) {
            receiver = new NetWorkStateReceiver();
            // Registered on the application context, so the receiver is not tied to the lifetime
            // of one screen.
            context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void addListener(NetWorkStateListener listener) {
        listeners.add(listener);
        if (lastType != null) {
            notify(listener, lastType);
        }
    }

    public static void removeListener(NetWorkStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored before the loop, so a listener added during notification is also replayed this
        // value.
        lastType = NetworkType.of(context);
        for (NetWorkStateListener listener : listeners) {
            notify(listener, lastType);
        }
    }

    private static void notify(NetWorkStateListener listener, NetworkType type) {
        if (type == NetworkType.NETWORK_NONE) {
            listener.onNetworkDisconnected();
        } else {
            listener.onNetworkChanged(type);
        }
    }
}
