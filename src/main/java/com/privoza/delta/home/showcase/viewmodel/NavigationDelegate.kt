/*
 * Each case carries only what its destination needs: a playability state, a bundle, a URL, or a
 * dialog with its tag.
 */
package com.privoza.delta.home.showcase.viewmodel

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState

/**
 * Where a tap on a showcase leads.
 */
sealed class NavigationDelegate {
    data class Playable(val playabilityState: PlayabilityState) : NavigationDelegate()
    data class EPG(val extras: Bundle) : NavigationDelegate()
    /**
     * The secondary detail button builds this with its navigation bundle.
     */
    data class Detail(val navBundle: Bundle) : NavigationDelegate()
    data class Category(val url: String) : NavigationDelegate()
    data class Dialog(val dialogFragment: DialogFragment, val tag: String) : NavigationDelegate()
    data class Link(val url: String) : NavigationDelegate()
    /**
     * A single shared object for taps that lead nowhere.
     */
    object None : NavigationDelegate()
}
