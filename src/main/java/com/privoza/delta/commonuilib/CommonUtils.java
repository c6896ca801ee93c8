/*
 * Static UI helpers: one tells whether an activity is going away, and two compare the screen width
 * in dp with a fixed threshold of 533.
 */
package com.privoza.delta.commonuilib;

import android.app.Activity;
import android.content.res.Resources;

import androidx.annotation.Nullable;

public class CommonUtils {
    public static boolean checkIfActivityIsFinishing(@Nullable Activity activity) {
        // A null activity counts as not finishing, so the result is false rather than an
        // exception.
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    public static boolean isSmallWidthScreen(Resources resources) {
        // This width follows the orientation, unlike smallestScreenWidthDp. A 400x700 dp screen is
        // small here in portrait (400) but not in landscape (700), while isSmallScreen stays true
        // in both.
        return resources.getConfiguration().screenWidthDp < 533;
    }

    public static boolean isSmallScreen(Resources resources) {
        return resources.getConfiguration().smallestScreenWidthDp < 533;
    }
}
