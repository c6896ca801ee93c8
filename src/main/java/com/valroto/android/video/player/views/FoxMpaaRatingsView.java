/*
 * Shows a rating and its reason as an overlay that fades in, stays on screen, then fades out and
 * leaves the layout. showMpaaRatingsView fills the two text views bound in onFinishInflate and
 * starts animateIn. When the fade-in ends, animateOutWithDelay posts the fade-out on a main-looper
 * Handler. Both steps first clear anything pending on that handler.
 */
package com.valroto.android.video.player.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.android.video.player.R;

public class FoxMpaaRatingsView extends ConstraintLayout {

    /**
     * The view stays fully visible for 5000 ms, and each fade takes 500 ms, so one showing lasts
     * about 500 + 5000 + 500 = 6000 ms.
     */
    private static final long MPAA_ANIMATION_DELAY_DURATION = 5000L, MPAA_ANIMATION_DURATION_DEFAULT = 500L;
    private TextView mpaaRatingValueTextView, mpaaRatingReasonTextView;
    /**
     * Bound to the main looper, so the delayed fade-out runs on the UI thread whichever thread
     * posted it.
     */
    private final Handler fadeOutHandler = new Handler(Looper.getMainLooper());

    public FoxMpaaRatingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mpaaRatingValueTextView = findViewById(R.id.mpaa_rating_value);
        mpaaRatingReasonTextView = findViewById(R.id.mpaa_rating_reason);
    }

    /**
     * Must be called only after inflation has finished; before onFinishInflate both text views are
     * null and setText throws.
     */
    public  void showMpaaRatingsView(@NonNull final String rating, @NonNull final String reason) {
        mpaaRatingValueTextView.setText(rating);
        mpaaRatingReasonTextView.setText(reason);
        animateIn();
    }
    
    private void animateIn() {
        // Cancels a fade-out still waiting from an earlier showing, which would otherwise start
        // fading the new rating early.
        fadeOutHandler.removeCallbacksAndMessages(null);
        // Resetting alpha to 0 makes each call fade in from transparent, even if the view is
        // already showing.
        this.setAlpha(0f);
        this.setVisibility(View.VISIBLE);
        this.animate().alpha(1f).setDuration(MPAA_ANIMATION_DURATION_DEFAULT)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The 5000 ms hold is counted from the end of the fade-in, not from the
                        // call.
                        animateOutWithDelay();
                    }
                });
    }
    private void animateOutWithDelay() {
        fadeOutHandler.removeCallbacksAndMessages(null);
        fadeOutHandler.postDelayed(() -> {
            this.animate().alpha(0f).setDuration(MPAA_ANIMATION_DURATION_DEFAULT)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // GONE takes the faded view out of layout and touch handling instead
                            // of leaving an invisible view in place.
                            setVisibility(View.GONE);
                        }
                    });
        }, MPAA_ANIMATION_DELAY_DURATION);
    }
}
