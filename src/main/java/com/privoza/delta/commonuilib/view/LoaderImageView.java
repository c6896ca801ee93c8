/*
 * Loading spinner that rotates its radial loader drawable around its center once every 700 ms,
 * repeating without end at a constant speed. mIsSpinning records whether a rotation has been
 * started. onDraw starts the rotation on the first draw after creation or after hideSpinner.
 * showSpinner starts it and makes the view visible. hideSpinner clears the flag, stops the
 * animation and sets the view to GONE.
 */
package com.privoza.delta.commonuilib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import com.privoza.delta.commonuilib.R;

/**
 * Loading spinner View that rotates continuously while shown.
 */
public class LoaderImageView extends AppCompatImageView {

  private static final float FROM_DEGREE = 0f;
  private static final float TO_DEGREE = 360f;
  private static final long DURATION = 700;
  private static final float PIVOT_X = 0.5f;
  private static final float PIVOT_Y = 0.5f;

  private boolean mIsSpinning;

  public LoaderImageView(Context context) {
    super(context);
    init(context);
  }

  public LoaderImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public LoaderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_radial_loader));
    mIsSpinning = false;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Starting from onDraw means the view spins once it draws, even if showSpinner was never
    // called.
    if (!mIsSpinning) {
      startProgress();
    }
  }

  /**
   * Nothing here checks mIsSpinning, so calling this while already spinning replaces the running
   * rotation with a new one starting at 0 degrees.
   */
  public void startProgress() {
    mIsSpinning = true;

    RotateAnimation rotateAnimation = new RotateAnimation(FROM_DEGREE, TO_DEGREE, Animation.RELATIVE_TO_SELF, PIVOT_X, Animation.RELATIVE_TO_SELF, PIVOT_Y);
    rotateAnimation.setDuration(DURATION);
    rotateAnimation.setInterpolator(new LinearInterpolator());
    rotateAnimation.setRepeatCount(Animation.INFINITE);
    rotateAnimation.setRepeatMode(Animation.RESTART);
    startAnimation(rotateAnimation);
  }

  public void showSpinner() {
    if (!mIsSpinning) {
      startProgress();
    }
    if (getVisibility() != View.VISIBLE) {
      setVisibility(View.VISIBLE);
    }
  }

  public void hideSpinner() {
    mIsSpinning = false;
    clearAnimation();
    setVisibility(View.GONE);
  }
}
