// Stand-in for NetEase's LDNetDiagnoService listener (not served on Maven Central).
package com.netease.LDNetDiagnoService;

/**
 * Receives the diagnosis log on the main thread: each new part as it is written, then the whole
 * log at the end.
 */
public interface LDNetDiagnoListener {

    void OnNetDiagnoFinished(String log);

    void OnNetDiagnoUpdated(String log);
}
