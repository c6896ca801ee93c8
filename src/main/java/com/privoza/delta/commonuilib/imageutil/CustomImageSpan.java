package com.privoza.delta.commonuilib.imageutil;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * ImageSpan with extra alignments (2 to 6) that raise the drawable by a multiple of the font
 * descent and then by lineSpacingExtra.
 */
public class CustomImageSpan extends ImageSpan {

  private final float lineSpacingExtra;

  /**
   * Shifts the image up by 1.25 times the font descent. Use this alignment in conjunction with
   * {@link #lineSpacingExtra} for an image taller than the current font.
   **/
  public static final int ALIGN_CUSTOM_LOCK = 2;

  /**
   * Shifts the image up from the bottom of the line by twice the
   * {@link Paint.FontMetricsInt#descent}.
   *
   * {@see https://developer.android.com/reference/android/graphics/Paint.FontMetricsInt#descent}
   */
  public static final int ALIGN_CENTER = 3;

  /**
   * Leaves the image aligned with the bottom of the line, adjusted only by {@link #lineSpacingExtra}.
   */
  public static final int ALIGN_PLAY = 4;


  /**
   * Shifts the image up by 0.9 times the font descent.
   */
  public static final int ALIGN_RESTART = 5;

  /**
   * Shifts the image up by 0.7 times the font descent.
   */
  public static final int ALIGN_TAB = 6;

  private WeakReference<Drawable> mDrawableRef;

  public CustomImageSpan(Drawable drawable, int verticalAlignment, float lineSpacingExtra) {
    super(drawable, verticalAlignment);
    this.lineSpacingExtra = lineSpacingExtra;
  }

  public CustomImageSpan(Drawable drawable, int verticalAlignment) {
    super(drawable, verticalAlignment);
    this.lineSpacingExtra = 0;
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
      int bottom, Paint paint) {
    Drawable b = getCachedDrawable();
    canvas.save();

    // The start offset puts the drawable's bottom edge on the line bottom. ALIGN_BOTTOM and any
    // unlisted alignment keep this offset unchanged.
    int transY = (bottom - b.getBounds().bottom);
    if (mVerticalAlignment == ALIGN_BASELINE) {
      transY -= paint.getFontMetricsInt().descent;
    } else if (mVerticalAlignment == ALIGN_CUSTOM_LOCK) {
        // Fractional shifts are computed in double and truncated toward zero by the cast. Example:
        // transY 50, descent 9 gives 50 - 11.25 = 38.75, which becomes 38.
        transY = (int) (transY - paint.getFontMetricsInt().descent * 1.25);
    } else if (mVerticalAlignment == ALIGN_CENTER) {
        transY -= paint.getFontMetricsInt().descent*2;
    } else if (mVerticalAlignment == ALIGN_RESTART) {
        transY = (int) (transY - paint.getFontMetricsInt().descent * 0.9);
    } else if (mVerticalAlignment == ALIGN_TAB) {
        transY = (int) (transY - paint.getFontMetricsInt().descent * 0.7);
    }

    // lineSpacingExtra is subtracted for every alignment, so positive values raise the image. The
    // float result is truncated to int.
    canvas.translate(x, (int) (transY - lineSpacingExtra));
    b.draw(canvas);
    canvas.restore();
  }

  /**
   * Weak cache: a cleared reference causes a fresh getDrawable() call.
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
