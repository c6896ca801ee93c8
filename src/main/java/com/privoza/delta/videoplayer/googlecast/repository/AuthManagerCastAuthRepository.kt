/*
 * Builds the CastAuth payload for a video by pairing the current auth status with the current
 * profile. A CastProfile is filled from profile fields and analytics identity data. The provider
 * id is set only for an authenticated provider, and the first CastAuth field is always null.
 */
package com.privoza.delta.videoplayer.googlecast.repository

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.repository.AsyncAuthStatusRepository
import com.privoza.delta.authentication.repository.AuthStatusRepository
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.repository.AsyncProfileRepository
import com.privoza.delta.network.repository.MinimalProfile
import com.privoza.delta.network.repository.ProfileRepository
import com.privoza.delta.videoplayer.googlecast.model.data.CastAuth
import com.privoza.delta.videoplayer.googlecast.model.data.CastProfile

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * A [CastAuth] repository that combines the current auth status and profile to build the
 * Auth model sent to the Chromecast receiver.
 */
class AuthManagerCastAuthRepository constructor(
    private val authRepo: AsyncAuthStatusRepository,
    private val profileRepo: AsyncProfileRepository,
    private val segmentWrapper: SegmentWrapper
) : CastAuthRepository {
    override fun getCastAuth(videoItem: VideoItem): Single<CastAuth> {
        val authRepoObservable = authRepo.authStatusRepository
        val profileRepoObservable = profileRepo.profileRepository.toObservable()

        // The profile side comes from a Single, so zip yields at most one pair; singleOrError
        // turns an empty result, such as an auth stream completing without emitting, into an
        // error.
        return Observable.zip(authRepoObservable,
            profileRepoObservable,
            BiFunction { obAuth: Any, obProfile: Any ->
                val authStatusRepo = obAuth as AuthStatusRepository
                // The zip lambda takes Any, so these casts throw ClassCastException if either
                // stream emits another type.
                val profileRepo = obProfile as ProfileRepository

                val profile: MinimalProfile = profileRepo.profile
                val network: MvpdProvider? = authStatusRepo.currentProviderIfAuthenticated

                // providerId stays null when no provider is currently authenticated.
                val providerId = network?.adobePassId
                val userId = profile.profileId
                val isAnonymousUser = profile.isAnonymousUser
                // The trait is kept only when it is a String; a missing trait or any other type
                // becomes null.
                val userTraits = segmentWrapper.getTrait("lastKnownProfileId") as? String
                val anonymousId = segmentWrapper.anonymousId
                val tokenString = profile.accessToken?.accessToken

                val castProfile = CastProfile(
                    userId,
                    isAnonymousUser,
                    userTraits,
                    anonymousId,
                    tokenString
                )

                CastAuth(
                    null,
                    providerId,
                    castProfile,
                    authStatusRepo.getAuthorizingNetwork(videoItem),
                    authStatusRepo.networkEntitlements
                )
            }
        ).singleOrError()
    }
}
