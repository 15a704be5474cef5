/*
 * Makes Fresco drawables for static bitmaps that draw the image and then write the fans title in
 * white over its left part, leaving room at the right for the level number. The title is
 * ellipsized on each draw to fit between a 2 dp left margin and the level area, so it adapts to
 * whatever bounds the drawable is given.
 */
package com.ralvalor.live.util2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;

/**
 * Shows a fans medal with the fans title written over it, left of the level digits that
 * FanLevelPostprocessor paints at its end.
 */
public class FanLevelDrawableFactory implements DrawableFactory {
    private final Resources resources;
    private final int level;
    private final String fansTitle;

    public FanLevelDrawableFactory(Resources resources, int level, String fansTitle) {
        this.resources = resources;
        this.level = level;
        this.fansTitle = fansTitle;
    }

    @Override
    public boolean supportsImageType(CloseableImage image) {
        return image instanceof CloseableStaticBitmap;
    }

    @Override
    public Drawable createDrawable(CloseableImage image) {
        Bitmap bitmap = ((CloseableStaticBitmap) image).getUnderlyingBitmap();
        // Without a title the plain bitmap is shown and nothing is drawn on top.
        if (TextUtils.isEmpty(fansTitle)) {
            return new BitmapDrawable(resources, bitmap);
        }
        final float density = resources.getDisplayMetrics().density;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(9 * density);
        // Room kept for the level: its measured width at 9 dp text, plus 4 dp. Example: at density
        // 2 the text is 18 px, and a two-digit level takes its measured width plus 8 px.
        final float levelWidth = paint.measureText(String.valueOf(level)) + 4 * density;
        return new BitmapDrawable(resources, bitmap) {
            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
                float right = getBounds().right - levelWidth;
                float left = getBounds().left + 2 * density;
                String title = TextUtils.ellipsize(fansTitle, new android.text.TextPaint(paint),
                        Math.max(0, right - left), TextUtils.TruncateAt.END).toString();
                // Baseline that centers the text vertically: ascent is negative, so the baseline
                // moves below the center by half of ascent plus descent.
                float y = getBounds().exactCenterY() - (paint.ascent() + paint.descent()) / 2;
                canvas.drawText(title, left, y, paint);
            }
        };
    }
}
