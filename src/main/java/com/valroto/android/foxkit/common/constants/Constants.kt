/*
 * Provides a shared constant string used as a tag for log output.
 */
package com.valroto.android.foxkit.common.constants

object Constants {
    const val TAG = "Common"
}
