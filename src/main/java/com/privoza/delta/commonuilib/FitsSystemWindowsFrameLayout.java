package com.privoza.delta.commonuilib;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * A {@link FrameLayout} that fits system windows, trims the system window insets by its own
 * offset inside the parent and re-dispatches the adjusted insets to its children on measure.
 */
public class FitsSystemWindowsFrameLayout extends FrameLayout {

    WindowInsets insets;

    public FitsSystemWindowsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FitsSystemWindowsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FitsSystemWindowsFrameLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        setFitsSystemWindows(true);
        // Layout-fullscreen lets content draw under the status bar, so the system insets reach
        // this view to be trimmed.
        setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    @TargetApi(21)
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Keep a copy of the insets for the children.
        this.insets = new WindowInsets(insets);

        if (getParent() instanceof View) {
            // Offset from the parent's top edge. It is clamped at 0 so a view pushed above the
            // parent never enlarges the inset.
            int topDiff = Math.max(0, getTop());
            // Gap below this view inside the parent. For example, a 1000px parent with bottom 900
            // gives 100, which is taken off the bottom inset.
            int bottomDiff = Math.max(0, ((View) getParent()).getHeight() - getBottom());

            if ((topDiff != 0) || (bottomDiff != 0)) {
                this.insets = this.insets.replaceSystemWindowInsets(
                        this.insets.getSystemWindowInsetLeft(),
                        Math.max(0, this.insets.getSystemWindowInsetTop() - topDiff),
                        this.insets.getSystemWindowInsetRight(),
                        Math.max(0, this.insets.getSystemWindowInsetBottom() - bottomDiff));

                // Avoids requesting layout during a layout pass. Either way, onMeasure
                // re-dispatches the trimmed insets to the children.
                if (!isInLayout()) {
                    requestLayout();
                }
            }
        }

        // Consume the insets for children to not receive them twice.
        return insets.consumeSystemWindowInsets();
    }

    @Override
    @TargetApi(21)
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // insets stays null until the first onApplyWindowInsets. Children receive the trimmed copy
        // before super measures them.
        if (insets != null) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                getChildAt(i).dispatchApplyWindowInsets(insets);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
