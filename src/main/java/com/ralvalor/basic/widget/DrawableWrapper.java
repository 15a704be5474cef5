/*
 * Forwards drawing, sizing, state, level, tint and hotspot calls to one wrapped drawable, so the
 * wrapper behaves like that drawable wherever a Drawable is expected. setWrapped registers the
 * wrapper as the inner drawable's callback. The wrapper's callback methods then raise the inner
 * drawable's invalidation and scheduling requests as its own, so whatever hosts the wrapper still
 * redraws and animates the inner drawable. Bounds reach the inner drawable only through
 * onBoundsChange. The delegating methods dereference the wrapped field without a null check.
 */
package com.ralvalor.basic.widget;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable that delegates to a wrapped drawable.
 */
public class DrawableWrapper extends Drawable
    implements Drawable.Callback {
  /**
   * Inner drawable that receives the forwarded calls; it is replaced only through setWrapped, so
   * its callback stays pointed at this wrapper.
   */
  private Drawable wrapped;

  public DrawableWrapper(Drawable wrapped) {
    setWrapped(wrapped);
  }

  public Drawable getWrapped() {
    return wrapped;
  }

  @Override
  public void draw(Canvas canvas) {
    // Bounds set on the wrapper are passed on in onBoundsChange.
    wrapped.draw(canvas);
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    // Drawable.setBounds calls this hook after storing the new rectangle, so the inner drawable
    // takes the wrapper's bounds on each change and draw needs no translation.
    wrapped.setBounds(bounds);
  }

  @Override
  public int getChangingConfigurations() {
    return wrapped.getChangingConfigurations();
  }

  @Override
  public Drawable getCurrent() {
    return wrapped.getCurrent();
  }

  @Override
  public int getIntrinsicHeight() {
    return wrapped.getIntrinsicHeight();
  }

  @Override
  public int getIntrinsicWidth() {
    return wrapped.getIntrinsicWidth();
  }

  @Override
  public int getMinimumHeight() {
    return wrapped.getMinimumHeight();
  }

  @Override
  public int getMinimumWidth() {
    return wrapped.getMinimumWidth();
  }

  @Override
  public int getOpacity() {
    return wrapped.getOpacity();
  }

  @Override
  public int[] getState() {
    return wrapped.getState();
  }

  @Override
  public Region getTransparentRegion() {
    return wrapped.getTransparentRegion();
  }

  @Override
  public void invalidateDrawable(Drawable who) {
    // Invalidation of the inner drawable becomes invalidation of the wrapper, which passes it on
    // to the wrapper's own callback, usually the hosting view.
    this.invalidateSelf();
  }

  @Override
  public boolean isAutoMirrored() {
    return DrawableCompat.isAutoMirrored(wrapped);
  }

  @Override
  public boolean isStateful() {
    return wrapped.isStateful();
  }

  @Override
  public void jumpToCurrentState() {
    DrawableCompat.jumpToCurrentState(wrapped);
  }

  @Override
  protected boolean onLevelChange(int level) {
    // The flag returned by the inner drawable tells Drawable.setLevel whether the wrapper must
    // redraw.
    return wrapped.setLevel(level);
  }

  @Override
  public void scheduleDrawable(Drawable who, Runnable what, long when) {
    // The inner drawable's callback is this wrapper rather than the view, so animation frames it
    // schedules are posted through the wrapper's own callback.
    scheduleSelf(what, when);
  }

  @Override
  public void setAlpha(int alpha) {
    wrapped.setAlpha(alpha);
  }

  @Override
  public void setAutoMirrored(boolean mirrored) {
    DrawableCompat.setAutoMirrored(wrapped, mirrored);
  }

  @Override
  public void setChangingConfigurations(int configs) {
    wrapped.setChangingConfigurations(configs);
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    wrapped.setColorFilter(cf);
  }

  @Override
  public void setDither(boolean dither) {
    wrapped.setDither(dither);
  }

  @Override
  public void setFilterBitmap(boolean filter) {
    wrapped.setFilterBitmap(filter);
  }

  @Override
  public void setHotspot(float x, float y) {
    DrawableCompat.setHotspot(wrapped, x, y);
  }

  @Override
  public void setHotspotBounds(int left, int top, int right, int bottom) {
    DrawableCompat.setHotspotBounds(wrapped, left, top, right, bottom);
  }

  @Override
  public boolean setState(int[] stateSet) {
    // The state lives only in the inner drawable; getState and isStateful read it from there, and
    // the returned flag says whether its appearance changed.
    return wrapped.setState(stateSet);
  }

  @Override
  public void setTint(int tint) {
    DrawableCompat.setTint(wrapped, tint);
  }

  @Override
  public void setTintList(ColorStateList tint) {
    DrawableCompat.setTintList(wrapped, tint);
  }

  @Override
  public void setTintMode(PorterDuff.Mode tintMode) {
    DrawableCompat.setTintMode(wrapped, tintMode);
  }

  @Override
  public boolean setVisible(boolean visible, boolean restart) {
    // The non-short-circuit | makes both the wrapper and the inner drawable update their
    // visibility; the result is true if either one changed.
    return super.setVisible(visible, restart)
        | wrapped.setVisible(visible, restart);
  }

  @Override
  public void unscheduleDrawable(Drawable who, Runnable what) {
    unscheduleSelf(what);
  }

  public void setWrapped(Drawable wrapped) {
    // Detach the old drawable first so it no longer invalidates or schedules through this wrapper;
    // a null argument leaves the wrapper with no inner drawable.
    if (this.wrapped != null) {
      this.wrapped.setCallback(null);
    }
    this.wrapped = wrapped;
    if (this.wrapped != null) {
      this.wrapped.setCallback(this);
    }
  }
}
