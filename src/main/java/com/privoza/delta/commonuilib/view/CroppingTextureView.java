package com.privoza.delta.commonuilib.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;

import com.privoza.delta.commonuilib.R;

import timber.log.Timber;

/**
 * <p>Allows to render video scaled to the whole area of the View and try to keep the aspect ratio. So the
 * final video is cropped or adjusted to fit vertically. </p><p>You can set the scale type to define
 * which part of the video should be used from top, bottom or center.</p>
 */

public class CroppingTextureView extends TextureView {

  /**
   * Values of the scaleType attribute. The one-argument constructor skips init, so there it stays
   * 0, SCALE_SYSTEM_FLAGS.
   */
  public static final int SCALE_SYSTEM_FLAGS = 0;
  public static final int SCALE_CENTER = 1;
  public static final int SCALE_CROP_TOP = 2;
  public static final int SCALE_CROP_BOTTOM = 3;
  public static final int SCALE_CROP_START = 4;
  public static final int SCALE_CROP_END = 5;

  private final Matrix matrix = new Matrix();
  private float vidWidth;
  private float vidHeight;
  private int scaleType;

  public CroppingTextureView(Context context) {
    super(context);
  }

  public CroppingTextureView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public CroppingTextureView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public CroppingTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CroppingTextureView, 0, 0);
    try {
      scaleType = a.getInteger(R.styleable.CroppingTextureView_scaleType, SCALE_SYSTEM_FLAGS);
    } finally {
      a.recycle();
    }
  }

  /**
   * Resets the transform in any case and updates the size of the view according to the set width
   * and height of the video
   *
   * @param width  the width of the media to display
   * @param height the height of the media to display
   */
  public void setVideoSize(int width, int height) {
    vidWidth = width;
    vidHeight = height;

    updateTextureViewSize();
  }

  public void setScaleType(int scaleType) {
    this.scaleType = scaleType;

    updateTextureViewSize();
  }

  private void updateTextureViewSize() {
    float viewWidth = getWidth();
    float viewHeight = getHeight();
    float centerX = (viewWidth / 2);
    float centerY = (viewHeight / 2);
    float viewRatioWidth = viewWidth / viewHeight;
    float viewRatioHeight = viewHeight / viewWidth;
    float vidRatioWidth = vidWidth / vidHeight;
    // scaleX = video ratio / view ratio. Example: a 1080x1920 view (0.5625) with 1920x1080 video
    // (1.778) gives about 3.16. Width is widened 3.16x and height kept, so the sides are cropped.
    float scaleX = (1 / viewRatioWidth) * vidRatioWidth;

    Timber.tag("Fancy").d("viewWidth = %02f, viewHeight = %02f, viewRatio = %02f", viewWidth, viewHeight, viewHeight / viewWidth);

    if (scaleType == SCALE_SYSTEM_FLAGS) {
      matrix.reset();
      matrix.setScale(scaleX, 1, centerX, centerY);
    } else {
      setScaledMatrix(scaleX, viewWidth, viewHeight, centerX, centerY);
    }

    setTransform(matrix);
  }

  private void setScaledMatrix(float scaleX, float viewWidth, float viewHeight, float centerX, float centerY) {
    matrix.reset();

    // Video is relatively wider than the view, so only X grows. The pivot picks which edge stays
    // fixed: the right edge for CROP_START, the left for CROP_END, and the origin for the default.
    if (scaleX > 1) {
      switch (scaleType) {
        case SCALE_CENTER:
          matrix.setScale(scaleX, 1, centerX, centerY);
          break;
        case SCALE_CROP_START:
          matrix.setScale(scaleX, 1, viewWidth, centerY);
          break;
        case SCALE_CROP_END:
          matrix.setScale(scaleX, 1, 0, centerY);
          break;
        default:
          matrix.setScale(scaleX, 1f);
          break;
      }
    } else {
      float viewRatioWidth = viewWidth / viewHeight;
      float vidRatioHeight = vidHeight / vidWidth;
      // Equals 1 / scaleX. Example: a 1920x1080 view (1.778) with 4:3 video gives 1.333, so height
      // grows and top or bottom is cropped.
      float scaleY = viewRatioWidth * vidRatioHeight;

      switch (scaleType) {
        case SCALE_CENTER:
          matrix.setScale(1, scaleY, centerX, centerY);
          break;
        case SCALE_CROP_TOP:
          // Pivot at the bottom edge keeps the bottom fixed, so overflow is cut from the top.
          // Pivot 0 below does the reverse.
          matrix.setScale(1, scaleY, centerX, viewHeight);
          break;
        case SCALE_CROP_BOTTOM:
          matrix.setScale(1, scaleY, centerX, 0);
          break;
        default:
          matrix.setScale(1f, scaleY);
          break;
      }
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    // getWidth and getHeight are only meaningful after layout, so the transform is recomputed on
    // every layout pass.
    updateTextureViewSize();
  }
}
