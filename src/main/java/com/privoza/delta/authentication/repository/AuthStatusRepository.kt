package com.privoza.delta.authentication.repository

import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.network.model.shared.item.VideoItem
import io.reactivex.Observable

/**
 * The TV provider sign-in as playback and casting need it.
 */
interface AuthStatusRepository {
    val isTveEnabled: Boolean

    /** The provider, when the user is signed in with one. */
    val currentProviderIfAuthenticated: MvpdProvider?

    /** The token, when the user is signed in with a provider. */
    val currentTokenIfAuthenticated: JwtAccessToken?

    /** The networks the user is entitled to. */
    val networkEntitlements: List<String>

    /** The network whose entitlement lets the user play this item, if any. */
    fun getAuthorizingNetwork(videoItem: VideoItem): String?
}

/**
 * The sign-in status once it is known.
 */
interface AsyncAuthStatusRepository {
    val authStatusRepository: Observable<AuthStatusRepository>
}
