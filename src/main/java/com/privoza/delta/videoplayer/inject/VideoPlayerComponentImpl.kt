/*
 * Declares the application-scoped Dagger component behind VideoPlayerComponent, so its
 * @ApplicationScope bindings, such as the media cache, are built once per component. Its graph
 * joins MpfModule, PlaybackModule and ChromecastModule with what the eight dependency components
 * expose. Each of those components must be supplied when this one is built.
 */
package com.privoza.delta.videoplayer.inject

import com.privoza.delta.analytics.inject.AnalyticsComponent
import com.privoza.delta.authentication.inject.AuthenticationComponent
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.datamanager.inject.DataManagerComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.inject.CMSComponent
import com.privoza.delta.network.inject.NetworkComponent
import com.privoza.delta.profile.inject.ProfileComponent
import dagger.Component

@ApplicationScope
@Component(
    dependencies = [
        CommonComponent::class,
        ConfigComponent::class,
        NetworkComponent::class,
        DataManagerComponent::class,
        ProfileComponent::class,
        AuthenticationComponent::class,
        AnalyticsComponent::class,
        CMSComponent::class
    ],
    modules = [MpfModule::class, PlaybackModule::class, ChromecastModule::class]
)
interface VideoPlayerComponentImpl : VideoPlayerComponent
