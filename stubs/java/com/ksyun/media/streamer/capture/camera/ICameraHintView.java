// Stand-in for the unavailable KSYun streaming SDK: the view CameraTouchHelper reports focus and zoom to.
package com.ksyun.media.streamer.capture.camera;

import android.graphics.Rect;

public interface ICameraHintView {
    void setFocused(boolean focused);

    void startFocus(Rect focusRect);

    void updateZoomRatio(float zoomRatio);
}
