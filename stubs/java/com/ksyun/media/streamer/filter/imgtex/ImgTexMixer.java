// Stand-in for the unavailable KSYun streaming SDK: the preview mixer; keeps the mirror flag of each input.
package com.ksyun.media.streamer.filter.imgtex;

import android.util.SparseBooleanArray;

public class ImgTexMixer {
    private final SparseBooleanArray mirrors = new SparseBooleanArray();

    public void setMirror(int index, boolean mirror) {
        mirrors.put(index, mirror);
    }

    public boolean getMirror(int index) {
        return mirrors.get(index);
    }
}
