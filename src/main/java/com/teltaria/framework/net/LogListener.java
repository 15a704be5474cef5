/*
 * LoggingInterceptor hands each finished LogEntry to its listener through this callback.
 */
package com.teltaria.framework.net;

/**
 * Receives one entry per logged request, on the thread that made the call.
 */
public interface LogListener {
    void onLog(LogEntry entry);
}
