// Stand-in for the unavailable KSYun streaming SDK: a single-pass texture filter.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgTexFilter extends ImgTexFilterBase {
    public ImgTexFilter(GLRender glRender) {
        super(glRender);
    }
}
