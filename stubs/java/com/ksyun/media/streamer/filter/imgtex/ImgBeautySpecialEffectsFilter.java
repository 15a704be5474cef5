// Stand-in for the unavailable KSYun streaming SDK: a preset colour effect chosen by number.
package com.ksyun.media.streamer.filter.imgtex;

import android.content.Context;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgBeautySpecialEffectsFilter extends ImgTexFilter {
    private final int effectType;

    public ImgBeautySpecialEffectsFilter(GLRender glRender, Context context, int effectType) {
        super(glRender);
        this.effectType = effectType;
    }

    public int getEffectType() {
        return effectType;
    }
}
