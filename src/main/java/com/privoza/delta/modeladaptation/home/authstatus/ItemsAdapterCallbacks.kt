/*
 * Declares what an items adapter needs from its host: navigation constants, preview pass state and
 * login, and Bundle-based navigation tracking.
 */
package com.privoza.delta.modeladaptation.home.authstatus

import android.os.Bundle

import com.privoza.delta.configuration.models.previewpass.PreviewPassState

import io.reactivex.Observable

interface ItemsAdapterCallbacks {
    val navigationArgumentVideoProgress: String
    val resumeUpSellProfileNavId: Int
    val previewPassState: PreviewPassState

    fun loginToPreviewPass(): Observable<Boolean>
    fun trackNavigationRequested(bundle: Bundle)
}
