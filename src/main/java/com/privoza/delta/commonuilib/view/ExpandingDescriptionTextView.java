/*
 * Shows a program description that collapses to a set number of lines ending in a colored expand
 * label, and expands on tap to the full text followed by a colored collapse label. setDescription
 * only registers a layout listener. The text is applied on the next onLayout, when a Layout exists
 * to count lines and find where the last collapsed line ends. If the text fits within the limit,
 * the listener and click handler are cleared and the view is shown after a short animation.
 * Otherwise the text is collapsed and a click handler toggles between the two states based on the
 * current max line count.
 */
package com.privoza.delta.commonuilib.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.privoza.delta.common.util.AnimatorUtils;
import com.privoza.delta.commonuilib.R;

/**
 * Expandable TextView for description of program.
 */
public class ExpandingDescriptionTextView extends AppCompatTextView {

  /**
   * Number of lines shown when collapsed, 2 if the attribute is absent;
   * getLineEnd(collapsedMinLines - 1) below reads where the last of these lines ends.
   */
  private final int collapsedMinLines;
  private @ColorInt final int expandTextColor;
  private @ColorInt final int collapseTextColor;
  private String expandText;
  private String collapseText;
  private String description;

  private static final long COLLAPSE_ANIMATIONS_DURATION = 200;

  private final TimeInterpolator collapseInterpolator;
  private ViewPropertyAnimator descriptionAnimation;

  /**
   * True while the collapse animator runs; collapse requests that arrive in that time are ignored.
   */
  private boolean animating;

  private OnLayoutListener mOnLayoutListener;

  public ExpandingDescriptionTextView(Context context) {
    this(context, null);
  }

  public ExpandingDescriptionTextView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public ExpandingDescriptionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandingDescriptionTextView, 0, 0);
    try {
      expandText = a.getString(R.styleable.ExpandingDescriptionTextView_textExpand);
      collapseText = a.getString(R.styleable.ExpandingDescriptionTextView_textCollapse);
      collapsedMinLines = a.getInteger(R.styleable.ExpandingDescriptionTextView_collapsed_min_lines, 2);
      expandTextColor = a.getColor(R.styleable.ExpandingDescriptionTextView_textExpandColor, context.getResources().getColor(R.color.white));
      collapseTextColor = a.getColor(R.styleable.ExpandingDescriptionTextView_textCollapseColor, context.getResources().getColor(R.color.white));
    } finally {
      a.recycle();
    }

    // A missing or empty attribute falls back to the library string resource.
    if (TextUtils.isEmpty(expandText)) {
      expandText = getResources().getString(R.string.expanding_description_expand_text);
    }

    if (TextUtils.isEmpty(collapseText)) {
      collapseText = getResources().getString(R.string.expanding_description_collapse_text);
    }

    collapseInterpolator = new AccelerateDecelerateInterpolator();
  }

  private void setOnLayoutListener(OnLayoutListener onLayoutListener) {
    mOnLayoutListener = onLayoutListener;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (mOnLayoutListener != null) {
      mOnLayoutListener.onLayout(this);
    }
  }

  /**
   * Method to collapse the Description Text Animated
   *
   * @param lineEnd End of Line of Text
   */
  private void collapseDescriptionText(final int lineEnd) {
    if (!animating) {

      invalidate();

      // The height is taken before the max lines change so the animation starts from the current,
      // possibly expanded, height.
      final int heightBeforeCollapse = getMeasuredHeight();

      setMaxLines(collapsedMinLines);

      if (!TextUtils.isEmpty(description)) {
        setText(description);
      }

      // Remeasures at the current width with unbounded height to get the collapsed height; the min
      // keeps the target from exceeding the starting height.
      measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

      int calculatedHeight = Math.min(getMeasuredHeight(), heightBeforeCollapse);

      animating = true;

      ValueAnimator valueAnimator = ValueAnimator.ofInt(heightBeforeCollapse, calculatedHeight);
      valueAnimator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          animating = false;

          String text = getText().toString();

          // Reserves room for the ellipsis and label plus slack. For example, a 9-character
          // expandText gives 17, so with lineEnd 120 the first 103 characters are kept, then "...
          // " and the label, 116 characters in all, with the color span on the last 9.
          int expandTextLength = expandText.length() + 8;

          // Keeps the substring in range; when the check fails, the collapsed text stays as it is,
          // without the label.
          if (text.length() > expandTextLength && lineEnd > expandTextLength && lineEnd <= text.length()) {
            String newTextString = text.substring(0, lineEnd - expandTextLength) + "... " + expandText;

            Spannable newTextBuilder = new SpannableString(newTextString);
            newTextBuilder.setSpan(new ForegroundColorSpan(expandTextColor), newTextString.length() - expandText.length(), newTextString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            setText(newTextBuilder, BufferType.SPANNABLE);
          }

          // The view is made visible once the collapse ends, in case it was hidden while the text
          // was prepared.
          if (getVisibility() == View.INVISIBLE) {
            setVisibility(View.VISIBLE);
          }
        }
      });
      valueAnimator.setInterpolator(collapseInterpolator);
      valueAnimator.setDuration(COLLAPSE_ANIMATIONS_DURATION).start();
    }
  }

  private void expandDescriptionText() {

    invalidate();

    setMaxLines(Integer.MAX_VALUE);

    // The collapse label is added after a space, and the span colors only the label's characters
    // at the end.
    String expandedText = description + " " + collapseText;

    Spannable expandedSpannable = new SpannableString(expandedText);
    expandedSpannable.setSpan(new ForegroundColorSpan(collapseTextColor), expandedText.length() - collapseText.length(), expandedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    setText(expandedSpannable, BufferType.SPANNABLE);
  }

  public String getDescription() {
    return description;
  }

  /**
   * Method that initiates and handles the transition and state of the description text view.
   */
  public void setDescription(final String description) {
    // Each later onLayout calls setDescriptionInternal until that method clears the listener,
    // because line metrics need a laid-out view. A second call before then replaces the pending
    // listener.
    setOnLayoutListener(layout -> {
      setDescriptionInternal(description);
    });
  }

  private void setDescriptionInternal(final String description) {
    if (TextUtils.isEmpty(description)) {
      return;
    }

    setText(description);

    this.description = description;

    Layout descriptionLayout = getLayout();
    // With no layout yet, the method returns with the listener still set, so the next onLayout
    // tries again.
    if (null == descriptionLayout) {
      return;
    }

    final int lineCount = descriptionLayout.getLineCount();

    // Collapses only when there are more lines than the limit and the last collapsed line ends
    // strictly inside the text. If there are more lines but the end check fails, neither branch
    // runs and the listener stays registered.
    if (lineCount > collapsedMinLines && descriptionLayout.getLineEnd(collapsedMinLines - 1) < description.length() && descriptionLayout.getLineEnd(collapsedMinLines - 1) > 0) {
      final int lineEnd = descriptionLayout.getLineEnd(collapsedMinLines - 1);

      collapseDescriptionText(lineEnd);
      setOnLayoutListener(null);

      setOnClickListener(v -> {
        int numLines = getMaxLines();
        // A max above the limit (the expanded state sets Integer.MAX_VALUE) or a negative value
        // counts as expanded, so the tap collapses; any other value expands.
        if (numLines > collapsedMinLines || numLines < 0) {
          collapseDescriptionText(lineEnd);
        } else {
          expandDescriptionText();
        }
      });
    } else if (lineCount <= collapsedMinLines) {
      setOnLayoutListener(null);
      setOnClickListener(null);

      // The animation changes no property, so it only waits 200 ms before fixing the line count,
      // resetting the text and showing the view.
      descriptionAnimation = animate().setDuration(COLLAPSE_ANIMATIONS_DURATION).setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          setLines(lineCount);
          setText(description);
          setVisibility(View.VISIBLE);
        }
      });

      descriptionAnimation.start();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    AnimatorUtils.cancel(descriptionAnimation);
    super.onDetachedFromWindow();
  }

  public interface OnLayoutListener {
    void onLayout(TextView view);
  }
}
