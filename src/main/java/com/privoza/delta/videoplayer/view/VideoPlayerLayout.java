/*
 * Parents the player UI and hands out system window insets to registered child views. On each
 * inset dispatch it stores the insets, notifies an optional InsetListener with the inset
 * rectangle, and then, for each registered InsetViewInstructions, sets every side of that child to
 * margin, padding or zero using the portrait or landscape rule for the current orientation. The
 * system window insets are then consumed.
 */
package com.privoza.delta.videoplayer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.concurrent.CopyOnWriteArraySet;

import timber.log.Timber;

/**
 * View that parents the video player and controls UI elements. It listens for window insets
 * and applies them to registered child views as margins or padding.
 */
public class VideoPlayerLayout extends ConstraintLayout {

    /**
     * A CopyOnWriteArraySet, so loops iterate over a snapshot and add or remove calls made during
     * a loop do not throw. Entries that are equal by equals are stored once.
     */
    private CopyOnWriteArraySet<InsetViewInstructions> insertInstructions = new CopyOnWriteArraySet<>();
    /**
     * The last insets received, returned by getWindowInsets. It is null until the first dispatch.
     */
    private WindowInsets insets;
    private VideoPlayerLayout.InsetListener insetListener;

    public void setInsetListener(VideoPlayerLayout.InsetListener insetListener) {
        this.insetListener = insetListener;
    }

    public void addInsetViewInstructions(InsetViewInstructions viewInstructions) {
        insertInstructions.add(viewInstructions);
    }

    public void removeInsetViewInstructions(InsetViewInstructions viewInstructions) {
        insertInstructions.remove(viewInstructions);
    }

    /**
     * Builds a new instructions object with only the view id and removes whatever entry the set
     * considers equal to it.
     */
    public void removeInsetViewInstructions(int viewId) {
        removeInsetViewInstructions(new InsetViewInstructions.Builder(viewId)
                .build());
    }

    public VideoPlayerLayout(Context context) {
        super(context);
    }

    public VideoPlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WindowInsets getWindowInsets() {
        return insets;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // The rectangle is built in left, top, right, bottom order, matching the Rect constructor.
        this.insets = insets;
        Rect rect = new Rect(
                insets.getSystemWindowInsetLeft(),
                insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(),
                insets.getSystemWindowInsetBottom()
        );

        Timber.tag("Controls").d("in onApplyWindowInsets. window insets = [top,right,left,bottom] = [%d,%d,%d,%d]",
                insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(),
                insets.getSystemWindowInsetLeft(),
                insets.getSystemWindowInsetBottom()
        );

        // Used only in the log message below; it does not change how insets are applied.
        boolean systemUiShown = (getWindowSystemUiVisibility() & SYSTEM_UI_FLAG_FULLSCREEN) == 0;
        Timber.tag("Controls").d("in onApplyWindowInsets. insets systemUiVisibility = %d windowVisibility = %d. SystemUiShown = " + systemUiShown,
                getSystemUiVisibility(),
                getWindowSystemUiVisibility()
        );
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Timber.tag("Controls").d("in onApplyWindowInsets. resources Orientation is landscape");
        } else {
            Timber.tag("Controls").d("in onApplyWindowInsets. resources Orientation is portrait");
        }

        updateChildInsets(rect);

        // Returns the insets with their system window part consumed, so the default dispatch does
        // not pass the same insets on to children again.
        return insets.consumeSystemWindowInsets();
    }

    // Instruction values: 2 applies the inset as a margin, 1 applies it as padding
    private void updateChildInsets(Rect rect) {

        if (insetListener != null) {
            insetListener.onUpdateInsets(rect);
        }

        if (insertInstructions.isEmpty()) {
            return;
        }

        // Only the portrait orientation uses the portrait rules; any other orientation value falls
        // through to the landscape rules.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Timber.tag("Controls").d("in updateChildInsets. Orientation is portrait");
            for (InsetViewInstructions viewInstructions : insertInstructions) {
                View view = findViewById(viewInstructions.viewId);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                // For example, with portrait.top equal to 2 and rect.top equal to 63, topMargin
                // becomes 63 and top padding becomes 0. A side with any value other than 1 or 2
                // gets 0 for both, which clears insets applied earlier.
                layoutParams.topMargin = viewInstructions.portrait.top == 2 ? rect.top : 0;
                layoutParams.leftMargin = viewInstructions.portrait.left == 2 ?  rect.left : 0;
                layoutParams.rightMargin = viewInstructions.portrait.right == 2 ?  rect.right : 0;
                layoutParams.bottomMargin = viewInstructions.portrait.bottom == 2 ? rect.bottom : 0;
                view.setPadding(
                        viewInstructions.portrait.left == 1 ? rect.left : 0,
                        viewInstructions.portrait.top == 1 ? rect.top : 0,
                        viewInstructions.portrait.right == 1 ? rect.right : 0,
                        viewInstructions.portrait.bottom == 1 ? rect.bottom : 0
                );
                // The params were changed in place, so setting them again is what makes the view
                // lay out with the new margins.
                view.setLayoutParams(layoutParams);
            }
        } else {
            Timber.tag("Controls").d("in updateChildInsets. Orientation is landscape");
            for (InsetViewInstructions viewInstructions : insertInstructions) {
                View view = findViewById(viewInstructions.viewId);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                layoutParams.topMargin = viewInstructions.landscape.top == 2 ? rect.top : 0;
                layoutParams.leftMargin = viewInstructions.landscape.left == 2 ? rect.left : 0;
                layoutParams.rightMargin = viewInstructions.landscape.right == 2 ? rect.right : 0;
                layoutParams.bottomMargin = viewInstructions.landscape.bottom == 2 ? rect.bottom : 0;
                view.setPadding(
                        viewInstructions.landscape.left == 1 ? rect.left : 0,
                        viewInstructions.landscape.top == 1 ? rect.top : 0,
                        viewInstructions.landscape.right == 1 ? rect.right : 0,
                        viewInstructions.landscape.bottom == 1 ? rect.bottom : 0
                );
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Receives the system window insets applied to this layout.
     */
    public interface InsetListener {
        /**
         * Called from every onApplyWindowInsets, before registered children are updated.
         */
        void onUpdateInsets(Rect insets);
    }
}
