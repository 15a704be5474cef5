/*
 * Holds the stream config, context and preview view for streamer implementations, and gives
 * default camera, torch, release and filter behavior that subclasses extend by calling super.
 */
package com.ralvalor.live;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.ralvalor.live.filter.FilterType;

public abstract class LiveStreamerBase {
    public String streamName;
    public boolean landscape;

    /**
     * Static, so the chosen filter is shared by all streamer instances and reapplied when a new
     * one sets up its filters.
     */
    public static FilterType currentFilter = FilterType.NONE;
    protected Context context;
    protected View previewView;
    protected StreamConfig config;

	public LiveStreamerBase(StreamConfig config, Context context, View previewView, Handler handler) {
        this.previewView = previewView;
        this.config = config;
        this.context = context;
    }

	public boolean canStart() {
        return true;
    }

	/**
	 * config.mirrored doubles as the front-camera flag, which is why toggleCamera flips it.
	 */
	public boolean isFrontCamera() {
		return config.mirrored;
	}

	public void toggleCamera() {
		config.mirrored = !config.mirrored;
	}

    public void setTorchOn(boolean newState) {
    }

    public void release() {
    }

    public void setStreamName(String streamUrl, String streamName) {
        this.streamName = streamName;
    }

    public void setFilter2(FilterType type) {
        currentFilter = type;
    }
}
