/*
 * Context extensions that read resource values and display dimensions, and show a toast only in
 * debug builds. Each call looks up the receiver's resources or the window service when it runs and
 * keeps no state, so results follow the configuration in force at call time.
 */
package com.privoza.delta.extension

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import com.privoza.delta.commonuilib.R
import kotlin.math.max
import kotlin.math.min

/**
 * Unlike getDimension, getValue with resolveRefs true follows resource references and returns the
 * raw float without unit conversion.
 */
public fun Context.getFloat(@DimenRes id: Int): Float {
    val value = TypedValue()
    resources.getValue(id, value, true)
    return value.float
}

public fun Context.getDisplaySize(): Point {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val size = Point()
    display.getRealSize(size)
    return size
}

/**
 * getMetrics reports the app's display area, which can be smaller than the real size from
 * getDisplaySize when system decorations are left out.
 */
public fun Context.getDisplaySizeByMetrics(): Point {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val metrics = DisplayMetrics()
    display.getMetrics(metrics)
    return Point(metrics.widthPixels, metrics.heightPixels)
}

/**
 * getCurrentSizeRange gives the smallest and largest app sizes across orientations, and
 * orientation picks which extremes to use. Example: small (1080, 1000) and large (2200, 2100) give
 * (2200, 1000) in landscape and (1080, 2100) in portrait.
 */
public fun Context.getAvailableDisplaySize(): Point {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val smallSize = Point()
    val largeSize = Point()
    display.getCurrentSizeRange(smallSize, largeSize)

    val size = Point()
    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        size.x = max(largeSize.x, largeSize.y)
        size.y = min(smallSize.x, smallSize.y)
    } else {
        size.x = max(smallSize.x, smallSize.y)
        size.y = min(largeSize.x, largeSize.y)
    }
    return size
}

/**
 * A nullable receiver lets callers pass a missing context; it is then a no-op, as it is when
 * isDebugBuild is false.
 */
public fun Context?.showNotYetImplementedToastIfDebug(customMessage: String? = null) {
    if (this != null && resources.getBoolean(R.bool.isDebugBuild)) {
        val message = customMessage ?: getString(R.string.debug_toast_not_yet_implemented)
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}

public fun LayoutInflater?.showNotYetImplementedToastIfDebug(customMessage: String? = null) {
    this?.context?.showNotYetImplementedToastIfDebug(customMessage)
}

public fun Context.getTypeface(@FontRes res: Int): Typeface? {
    return ResourcesCompat.getFont(this, res)
}
