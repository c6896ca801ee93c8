/*
 * Declares the concrete graph behind WatchComponent, which takes every binding it offers from the
 * nine listed component graphs and declares no modules of its own.
 */
package com.privoza.delta.watch.ui.inject

import com.privoza.delta.analytics.inject.AnalyticsComponent
import com.privoza.delta.authentication.inject.AuthenticationComponent
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.commonuilib.inject.CommonUiComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.datamanager.inject.DataManagerComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.network.inject.NetworkComponent
import com.privoza.delta.profile.inject.ProfileComponent
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent
import dagger.Component

/**
 * Dagger generates this component; every dependency component must be supplied when it is built.
 */
@Component(
    dependencies = [
        CommonComponent::class,
        CommonUiComponent::class,
        ConfigComponent::class,
        NetworkComponent::class,
        ProfileComponent::class,
        DataManagerComponent::class,
        VideoPlayerComponent::class,
        AuthenticationComponent::class,
        AnalyticsComponent::class,
    ]
)
/**
 * ApplicationScope makes any binding marked with the same scope a single instance for each built
 * component, so that instance lives exactly as long as whoever holds this component keeps it.
 */
@ApplicationScope
interface WatchComponentImpl : WatchComponent
