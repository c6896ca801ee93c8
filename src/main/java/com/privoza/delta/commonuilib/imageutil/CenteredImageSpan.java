/*
 * Image span that reserves the drawable's width plus fixed padding and vertically centres the
 * drawable against the paint's font metrics. getSize and draw both fetch the drawable through
 * getCachedDrawable, which holds it weakly and reloads it from getDrawable once the reference has
 * been cleared.
 */
package com.privoza.delta.commonuilib.imageutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {

  /**
   * Extra horizontal space in pixels, added after the image by getSize.
   */
  private static final int PADDING = 30;
  private WeakReference<Drawable> mDrawableRef;

  public CenteredImageSpan(Context context, int drawableRes) {
    super(context, drawableRes);
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
    Rect rect = getCachedDrawable().getBounds();
    // fm may be null. When it is given, the text paint's metrics are copied into it so the image
    // does not change the line height.
    if (fm != null) {
      Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
      fm.ascent = fmPaint.ascent;
      fm.descent = fmPaint.descent;
      fm.top = fmPaint.top;
      fm.bottom = fmPaint.bottom;
    }

    // Example: drawable bounds with right 48 give a span width of 78.
    return rect.right + PADDING; // make some padding so we don't collide with the next character
  }

  @Override
  public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top,
      int y, int bottom, @NonNull Paint paint) {
    Drawable b = getCachedDrawable();
    canvas.save();

    int drawableHeight = b.getIntrinsicHeight();
    int fontAscent = paint.getFontMetricsInt().ascent;
    int fontDescent = paint.getFontMetricsInt().descent;

    // Puts the drawable's bottom on the line bottom, then shifts it by half of (drawable height
    // minus font height, descent minus ascent). Example: height 40, ascent -30 and descent 8 give
    // (40 - 8 - 30) / 2 = 1.
    canvas.translate(x, bottom - b.getBounds().bottom + (drawableHeight - fontDescent + fontAscent) / 2);
    b.draw(canvas);
    canvas.restore();
  }

  /**
   * The weak reference lets the drawable be garbage-collected; when that has happened, a new one
   * is fetched and cached again.
   */
  private Drawable getCachedDrawable() {
    Drawable drawable = null;
    if (mDrawableRef != null) {
      drawable = mDrawableRef.get();
    }

    if (drawable == null) {
      drawable = getDrawable();
      mDrawableRef = new WeakReference<>(drawable);
    }

    return drawable;
  }
}
