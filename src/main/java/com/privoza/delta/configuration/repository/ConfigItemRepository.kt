/*
 * Turns a Single of the parsed remote config into a repository for one of its sections, picked by
 * matching the requested class against a fixed list of model classes. Each branch hands
 * GenericDcgRepository.create a lambda that maps the same source Single to that section, so one
 * config stream backs every section. The unchecked cast at the end holds because each branch's
 * mapped type is the class it matched.
 */
package com.privoza.delta.configuration.repository

import com.privoza.delta.configuration.models.Ads
import com.privoza.delta.configuration.models.Analytics
import com.privoza.delta.configuration.models.ApiMap
import com.privoza.delta.configuration.models.AppSignIn
import com.privoza.delta.configuration.models.Auth
import com.privoza.delta.configuration.models.BrowseWhileWatchingModel
import com.privoza.delta.configuration.models.Chromecast
import com.privoza.delta.configuration.models.ContentRightsMap
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.LiveEntitlementMap
import com.privoza.delta.configuration.models.MvpdSignIn
import com.privoza.delta.configuration.models.MvpdSubscription
import com.privoza.delta.configuration.models.PlayerScreenSettingsModel
import com.privoza.delta.configuration.models.VideoPlayerConfig
import com.privoza.delta.configuration.models.dma.Blackout
import com.privoza.delta.configuration.models.dma.DmaService

import io.reactivex.Single

/**
 * Maps a [DcgConfig] to its property of type [clazz]. Missing optional sections fall back to
 * default instances; an unsupported [clazz] yields a repository that emits an error.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Single<DcgConfig>.mapTo(clazz: Class<T>): ConfigItemRepository<T> {
    // Class objects are compared by equality here, so only the exact listed classes match; a
    // subclass or interface of one of them falls through to the error branch.
    return when (clazz) {
        Ads::class.java -> GenericDcgRepository.create { this.map { it.ads } }
        Auth::class.java -> GenericDcgRepository.create { this.map { it.auth } }
        Chromecast::class.java -> GenericDcgRepository.create { this.map { it.chromecast } }
        ContentRightsMap::class.java -> GenericDcgRepository.create { this.map { it.contentRights } }
        VideoPlayerConfig::class.java -> GenericDcgRepository.create { this.map { it.videoPlayerConfiguration } }
        Analytics::class.java -> GenericDcgRepository.create { this.map { it.analytics } }
        ApiMap::class.java -> GenericDcgRepository.create { this.map { it.apis } }
        Blackout::class.java -> GenericDcgRepository.create {
            // With no blackout section, blackout is reported as disabled with an empty DmaService.
            this.map { it.blackout ?: Blackout(enabled = false, dmaService = DmaService()) }
        }
        LiveEntitlementMap::class.java -> GenericDcgRepository.create { this.map { it.liveEntitlements } }
        PlayerScreenSettingsModel::class.java -> GenericDcgRepository.create {
            this.map { it.playerScreenSettings ?: PlayerScreenSettingsModel() }
        }
        BrowseWhileWatchingModel::class.java -> GenericDcgRepository.create {
            this.map {
                // A fresh default is used when either playerScreenSettings or its
                // browseWhileWatching field is null, rather than the nested value of a default
                // PlayerScreenSettingsModel.
                it.playerScreenSettings?.browseWhileWatching ?: BrowseWhileWatchingModel()
            }
        }
        MvpdSubscription::class.java -> GenericDcgRepository.create {
            this.map { it.mvpdSubscription ?: MvpdSubscription() }
        }
        AppSignIn::class.java -> GenericDcgRepository.create {
            // A missing mvpdSubscription and a missing appSignIn both yield AppSignIn();
            // MvpdSignIn below follows the same rule.
            this.map { it.mvpdSubscription?.appSignIn ?: AppSignIn() }
        }
        MvpdSignIn::class.java -> GenericDcgRepository.create {
            this.map { it.mvpdSubscription?.mvpdSignIn ?: MvpdSignIn() }
        }
        // The whole config passes through unchanged.
        DcgConfig::class.java -> GenericDcgRepository.create { this.map { it } }
        else -> GenericDcgRepository.create {
            // The error reaches subscribers rather than being thrown here, so the caller still
            // gets a repository back.
            Single.error<T>(UnsupportedOperationException("No code branch exists for ${clazz.name} in the mapTo() method"))
        }
    } as ConfigItemRepository<T>
}
