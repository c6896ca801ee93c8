package com.privoza.delta.acdcauth.authentication

import com.privoza.delta.acdcauth.data.EntitledResource

/**
 * The resources the TV provider entitles the user to. A failure still carries the resources that
 * count as entitled meanwhile (see the temporary preflight degradation).
 */
sealed class EntitledResourcesStatus {
    object Loading : EntitledResourcesStatus()

    data class Success(val entitledResources: List<EntitledResource>) : EntitledResourcesStatus()

    data class Error(
        val throwable: Throwable,
        val responseCode: Int = 0,
        val entitledResources: List<EntitledResource> = emptyList()
    ) : EntitledResourcesStatus()
}
