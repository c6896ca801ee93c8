/*
 * Holds no state: each request waits for the injected network manager Single and then asks it for
 * the screen at the given URL.
 */
package com.privoza.delta.datamanager.gateway.detail

import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import io.reactivex.Single
import javax.inject.Inject

/**
 * Fetches category detail screens from the content API.
 */
class CategoryDetailsGateway @Inject constructor(private val networkManager: Single<NetworkManager>) {

    fun getCategoryDetailsScreen(url: String): Single<CategoryDetailsScreen> =
        networkManager.flatMap { it.getCategoryDetailsScreen(url) }
}
