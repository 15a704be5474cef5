// Stand-in for the unavailable KSYun streaming SDK: base of the texture filters.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public abstract class ImgTexFilterBase extends ImgFilterBase {
    public ImgTexFilterBase(GLRender glRender) {
    }
}
