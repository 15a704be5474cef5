/*
 * Draws a fans medal's level number in white bold text onto the medal bitmap that Fresco hands to
 * this postprocessor after decoding. The four constructor values fix both where the text goes and
 * the cache key, so each distinct room, level, layout and density gets its own processed image.
 */
package com.ralvalor.live.util2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Paints the fans level onto a fans medal: at the right end of a room's own medal art
 * (isMedalMeta), in the middle of the built-in level badge otherwise.
 */
public class FanLevelPostprocessor extends BasePostprocessor {
    private final int roomId;
    private final int level;
    private final boolean isMedalMeta;
    private final float density;

    public FanLevelPostprocessor(int roomId, int level, boolean isMedalMeta, float density) {
        this.roomId = roomId;
        this.level = level;
        this.isMedalMeta = isMedalMeta;
        this.density = density;
    }

    @Override
    public void process(Bitmap bitmap) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Capped at 80% of the bitmap height so small medals still fit: density 2 and height 20
        // give min(18, 16) = 16 px.
        paint.setTextSize(Math.min(9 * density, bitmap.getHeight() * 0.8f));
        String text = String.valueOf(level);
        float width = paint.measureText(text);
        float x = isMedalMeta ? bitmap.getWidth() - width - 2 * density : (bitmap.getWidth() - width) / 2;
        // ascent is negative, so this baseline centres the glyphs vertically between their ascent
        // and descent.
        float y = (bitmap.getHeight() - paint.ascent() - paint.descent()) / 2;
        new Canvas(bitmap).drawText(text, x, y, paint);
    }

    @Override
    public String getName() {
        return "FanLevelPostprocessor";
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey("fanlevel:" + roomId + ":" + level + ":" + isMedalMeta + ":" + density);
    }
}
