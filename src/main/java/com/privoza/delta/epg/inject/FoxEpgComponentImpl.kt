package com.privoza.delta.epg.inject

import com.privoza.delta.analytics.inject.AnalyticsComponent
import com.privoza.delta.authentication.inject.AuthenticationComponent
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.epg.inject.upcoming.EpgUpcomingProgramBottomSheetFragmentComponent
import com.privoza.delta.epg.inject.upcoming.EpgUpcomingProgramDialogFragmentComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.inject.CMSComponent
import com.privoza.delta.profile.inject.ProfileComponent
import dagger.Component

/**
 * The app's guide graph (built once by the application): the guide SDK's manager, and the graphs
 * of the channels guide (EPG v2) and of its upcoming programme sheets.
 */
@Component(
    dependencies = [
        CommonComponent::class,
        ConfigComponent::class,
        ProfileComponent::class,
        AnalyticsComponent::class,
        AuthenticationComponent::class,
        CMSComponent::class
    ],
    modules = [FoxEpgModule::class]
)
@ApplicationScope
interface FoxEpgComponentImpl : FoxEpgComponent {
    fun getEpgUpcomingProgramBottomSheetFragmentComponent(): EpgUpcomingProgramBottomSheetFragmentComponent.Factory
    fun getEpgUpcomingProgramDialogFragmentComponent(): EpgUpcomingProgramDialogFragmentComponent.Factory
    fun getEpgChannelsFragmentComponent(): EpgChannelsFragmentComponent.Factory
}
