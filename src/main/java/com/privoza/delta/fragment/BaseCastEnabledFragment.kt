/*
 * Base fragment that supplies the cast view model for CastEnabledComponent, creating it through
 * createCastViewModel before BaseFragment's onCreate runs.
 */
package com.privoza.delta.fragment

import android.os.Bundle
import com.privoza.delta.videoplayer.googlecast.view.CastEnabledComponent
import com.privoza.delta.videoplayer.googlecast.viewmodel.CastViewModel

abstract class BaseCastEnabledFragment : BaseFragment(), CastEnabledComponent {

    override var castViewModel: CastViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        castViewModel = createCastViewModel()
        super.onCreate(savedInstanceState)
    }
}
