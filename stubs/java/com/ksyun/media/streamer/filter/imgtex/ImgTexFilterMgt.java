// Stand-in for the unavailable KSYun streaming SDK: holds the filter chain and the extra filter; a filter that failed its setup is dropped and reported to the error listener on the main looper.
package com.ksyun.media.streamer.filter.imgtex;

import android.os.Handler;
import android.os.Looper;

import com.ksyun.media.streamer.util.gles.GLRender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImgTexFilterMgt {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImgFilterBase> filters = new ArrayList<>();
    private ImgFilterBase extraFilter;
    private int builtinFilter;
    private ImgFilterBase.OnErrorListener onErrorListener;

    public void setOnErrorListener(ImgFilterBase.OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** Selects a built-in filter by type; 0 means none. Replaces the filter chain. */
    public void setFilter(GLRender glRender, int type) {
        filters.clear();
        builtinFilter = type;
    }

    public void setFilter(ImgFilterBase filter) {
        filters.clear();
        builtinFilter = 0;
        if (filter != null && accept(filter)) {
            filters.add(filter);
        }
    }

    public void setExtraFilter(ImgFilterBase filter) {
        extraFilter = filter != null && accept(filter) ? filter : null;
    }

    public List<ImgFilterBase> getFilter() {
        return Collections.unmodifiableList(filters);
    }

    public ImgFilterBase getExtraFilter() {
        return extraFilter;
    }

    public int getBuiltinFilter() {
        return builtinFilter;
    }

    private boolean accept(final ImgFilterBase filter) {
        if (filter.errno == 0) {
            return true;
        }
        final int errno = filter.errno;
        handler.post(() -> {
            if (onErrorListener != null && filter instanceof ImgTexFilterBase) {
                onErrorListener.onError((ImgTexFilterBase) filter, errno);
            }
        });
        return false;
    }
}
