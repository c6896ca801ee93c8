/*
 * Declares the data layer objects a holder exposes: video repository and cache, content service,
 * DataManager, player, profile and welcome-screen repositories, and the event bus. Owner lets any
 * holder of a component instance hand it to code that needs these dependencies.
 */
package com.privoza.delta.datamanager.inject

import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.datamanager.PlayerRepository
import com.privoza.delta.datamanager.repository.VideoCache
import com.privoza.delta.datamanager.repository.VideoDataRepository
import com.privoza.delta.datamanager.repository.onboarding.WelcomeScreenRepository
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.squareup.otto.Bus

interface DataManagerComponent {

    val videoDataRepository: VideoDataRepository

    val contentService: ContentService

    val videoCache: VideoCache

    val dataManager: DataManager

    val playerRepository: PlayerRepository

    val profileRepository: ProfileRepository

    /**
     * The bus instance provided by DataManagerModule is application-scoped, so every consumer
     * posts to and subscribes on the same bus.
     */
    val bus: Bus

    val welcomeScreenRepository: WelcomeScreenRepository

    /**
     * Implemented by whatever holds the component, so dependents can reach it through this
     * interface.
     */
    interface Owner {
        val dataManagerComponent: DataManagerComponent
    }
}
