package com.privoza.delta.home

import android.os.Bundle

/**
 * Adds a collection item's analytics keys to a bundle and returns that same bundle.
 */
interface AnalyticBundleProvider {
    fun getAnalyticBundle(bundle: Bundle): Bundle
}
