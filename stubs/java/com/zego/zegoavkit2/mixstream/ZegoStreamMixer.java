// Stand-in for the unavailable Zego LiveRoom SDK (mixing part): checks a mix request against the published streams and its outputs, keeps the active mixes process-wide (an empty input list stops a mix) and reports the result on the main looper; no media work.
package com.zego.zegoavkit2.mixstream;

import android.os.Handler;
import android.os.Looper;

import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZegoStreamMixer {
    private static final Map<String, ZegoMixStreamConfig> MIXES = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IZegoMixStreamExCallback mixCallback;
    private IZegoSoundLevelInMixStreamCallback soundLevelCallback;

    public void setMixStreamExCallback(IZegoMixStreamExCallback callback) {
        mixCallback = callback;
    }

    public void setSoundLevelInMixStreamCallback(IZegoSoundLevelInMixStreamCallback callback) {
        soundLevelCallback = callback;
    }

    /** The mix running under this id, or null. */
    public static ZegoMixStreamConfig getMixConfig(String mixStreamID) {
        synchronized (MIXES) {
            return MIXES.get(mixStreamID);
        }
    }

    /**
     * Error when an input stream is not published or an output has no target; an empty input list
     * stops the mix and succeeds.
     */
    public boolean mixStreamEx(ZegoMixStreamConfig config, final String mixStreamID) {
        if (config == null || mixStreamID == null || mixStreamID.isEmpty()) {
            return false;
        }
        final ZegoMixStreamResultEx result = new ZegoMixStreamResultEx();
        final int errorCode;
        if (config.inputStreamList == null || config.inputStreamList.length == 0) {
            synchronized (MIXES) {
                MIXES.remove(mixStreamID);
            }
            errorCode = 0;
        } else {
            List<String> missing = new ArrayList<>();
            for (ZegoMixStreamInfo input : config.inputStreamList) {
                // An input counts only if an engine in this same process publishes it, while the
                // SDK's mixing server sees streams published from any device.
                if (input == null || !ZegoLiveRoom.hasStream(input.streamID)) {
                    missing.add(input == null ? null : input.streamID);
                }
            }
            boolean outputsValid = config.outputList != null && config.outputList.length > 0;
            if (outputsValid) {
                for (ZegoMixStreamOutput output : config.outputList) {
                    outputsValid &= output != null && output.target != null && !output.target.isEmpty();
                }
            }
            result.nonExistsStreamIDs = missing.toArray(new String[0]);
            if (missing.isEmpty() && outputsValid) {
                synchronized (MIXES) {
                    MIXES.put(mixStreamID, config);
                }
                result.outputList = config.outputList;
                errorCode = 0;
            } else {
                errorCode = ZegoLiveRoom.ERROR;
            }
        }
        // The callback reports only the check, and no media is mixed or pushed. With the SDK, the
        // server mixes the inputs and pushes the result to each output.
        handler.post(() -> {
            if (mixCallback != null) {
                mixCallback.onMixStreamExConfigUpdate(errorCode, mixStreamID, result);
            }
        });
        return true;
    }
}
