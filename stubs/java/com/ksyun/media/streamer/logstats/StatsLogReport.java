// Stand-in for the unavailable KSYun streaming SDK: holder of the log-event listener type the streamers report their stats lines to.
package com.ksyun.media.streamer.logstats;

public final class StatsLogReport {
    public interface OnLogEventListener {
        void onLogEvent(StringBuilder singleLogContent);
    }

    private StatsLogReport() {
    }
}
