/*
 * Applies a style resource to a TextView, then reads a font asset path and extra line spacing from
 * the same style and applies those too.
 */
package com.privoza.delta.commonuilib;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import io.github.inflationx.calligraphy3.TypefaceUtils;
import io.reactivex.annotations.NonNull;

import timber.log.Timber;

public class TextViewUtils {
    private static final String TAG = "TextViewUtils";

    /**
     * Utility to set text appearance of a TextView
     *
     * @param textView
     * @param context
     * @param resourceId
     */
    public static void setTextAppearance(@NonNull TextView textView, @NonNull Context context, @StyleRes int resourceId) {
        textView.setTextAppearance(context, resourceId);
        try {
            // Reads the style's values for the attributes declared in the TextViewUtils styleable.
            TypedArray array = context.obtainStyledAttributes(resourceId, R.styleable.TextViewUtils);
            String fontPath = array.getString(R.styleable.TextViewUtils_fontPath);
            // An empty or missing fontPath keeps the typeface set by the style.
            if (!TextUtils.isEmpty(fontPath)) {
                textView.setTypeface(TypefaceUtils.load(context.getAssets(), fontPath));
            }
            // A missing lineSpacingExtra gives 0 extra spacing, and the current multiplier is
            // kept.
            textView.setLineSpacing(array.getDimension(R.styleable.TextViewUtils_android_lineSpacingExtra, 0), textView.getLineSpacingMultiplier());
            array.recycle();
        } catch (Exception e) {
            // Any failure is logged and the appearance set in the first step stays applied.
            Timber.tag(TAG).e(e);
        }
    }
}
