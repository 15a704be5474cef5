// Stand-in for the unavailable KSYun streaming SDK: the GL render context filters are built on (no GL work here).
package com.ksyun.media.streamer.util.gles;

public class GLRender {
}
