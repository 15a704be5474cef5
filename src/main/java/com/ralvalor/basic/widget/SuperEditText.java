/*
 * Adds a clear icon, drawn inside the right edge of an EditText, that empties the field when
 * tapped. onMeasure positions the icon, focus and text changes toggle its visibility, onDraw
 * paints it, and onTouchEvent consumes touches that land near it. The icon appears on a text
 * change whenever the text is non-empty, but on a focus change only while the field is focused and
 * non-empty.
 */
package com.ralvalor.basic.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.widget.EditText;

import com.ralvalor.basic.R;

/**
 * EditText with clear button
 */
@SuppressLint("AppCompatCustomView")
public class SuperEditText extends EditText {

  /**
   * Decides whether onDraw paints the icon and whether onTouchEvent reacts to it.
   */
  private boolean clearVisible;
  private Drawable clearDrawable;
  private final int clearMargin;

  public SuperEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuperEditText);
    Resources res = context.getResources();
    clearDrawable = res.getDrawable(R.drawable.zq_clear_button);

    String from = typedArray.getString(R.styleable.SuperEditText_from);
    // The gap between the icon and the right edge is zero only when the from attribute is
    // anchor_task_add.
    if (from != null && from.equals("anchor_task_add")) {
      clearMargin = 0;
    } else {
      clearMargin = res.getDimensionPixelSize(R.dimen.base_space_m);
    }
    clearVisible = false;
  }

  private boolean isClearTouched(MotionEvent event) {
    int eventX = (int) event.getX();
    int eventY = (int) event.getY();
    Rect bounds = clearDrawable.copyBounds();
    // enlarge the touch area around the clear button
    bounds.inset(-bounds.width(), -bounds.height());
    return bounds.contains(eventX, eventY);
  }

  private void hideClear() {
    clearVisible = false;
    invalidate();
  }

  private void showClear() {
    clearVisible = true;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!clearVisible)
      return;

    // The bounds are in view coordinates while the canvas scrolls with the text, so shifting by
    // getScrollX keeps the icon at the right edge of the visible area.
    canvas.translate(getScrollX(), 0);
    clearDrawable.draw(canvas);
  }

  @Override
  protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect);
    if (focused && length() > 0) {
      showClear();
    } else {
      hideClear();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int clearWidth = clearDrawable.getIntrinsicWidth();
    int clearHeight = clearDrawable.getIntrinsicHeight();
    // Example: a measured width of 500, a margin of 16, a 40 by 40 icon and a height of 100 give
    // bounds with left 444, top 30, right 484 and bottom 70.
    int clearLeft = getMeasuredWidth() - clearMargin;
    int clearTop = (getMeasuredHeight() - clearHeight) / 2;
    clearDrawable.setBounds(clearLeft - clearWidth, clearTop,
        clearLeft, clearTop + clearHeight);
  }

  @Override
  protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    if (TextUtils.isEmpty(text)) {
      hideClear();
    } else {
      showClear();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Consuming the down on the icon means the base EditText never sees that press.
        if (clearVisible && isClearTouched(event))
          return true;
        break;
      case MotionEvent.ACTION_UP:
        if (clearVisible && isClearTouched(event)) {
          // Setting empty text triggers onTextChanged, which hides the icon.
          this.setText("");

          playSoundEffect(SoundEffectConstants.CLICK);
          return true;
        }
        break;
    }
    return super.onTouchEvent(event);
  }
}
