// Stand-in for the unavailable KSYun streaming SDK: the beauty filter (grind/whiten/ruddy); only its ruddy ratio is used.
package com.ksyun.media.streamer.filter.imgtex;

import android.content.Context;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgBeautyProFilter extends ImgFilterBase {
    public ImgBeautyProFilter(GLRender glRender, Context context, int level) {
    }
}
