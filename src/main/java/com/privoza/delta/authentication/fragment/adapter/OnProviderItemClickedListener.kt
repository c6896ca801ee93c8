package com.privoza.delta.authentication.fragment.adapter

import com.privoza.delta.acdcauth.authentication.network.model.Provider

/**
 * The choices of the TV provider list.
 */
interface OnProviderItemClickedListener {
    fun onProviderItemClicked(provider: Provider?)

    fun onOtherProvidersItemClicked()

    fun onDontSeeYourProviderItemClicked()

    fun onDismissClicked()
}
