/*
 * Registers eleven launch-step implementations into one Dagger set multibinding qualified by the
 * name APP_LAUNCH_STEPS. Any class that injects the @Named("APP_LAUNCH_STEPS") Set<LaunchStep>
 * receives all of them without depending on any concrete step type. Each abstract @Binds extension
 * function takes its receiver as the implementation and returns it upcast to LaunchStep. Dagger
 * reads these declarations at compile time to generate the set.
 */
package com.privoza.delta.inject

import com.privoza.delta.analytics.metrics.adobe.AdobeLaunchStep
import com.privoza.delta.analytics.metrics.comscore.CcpaLaunchStep
import com.privoza.delta.analytics.metrics.localytics.LocalyticsLaunchStep
import com.privoza.delta.analytics.metrics.nielsen.NielsenLaunchStep
import com.privoza.delta.analytics.metrics.segment.AnalyticsHelperLaunchStep
import com.privoza.delta.authentication.AuthManagerLaunchStep
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.ConfigLaunchStep
import com.privoza.delta.forceupdate.AppUpgradeCheckLaunchStep
import com.privoza.delta.home.HomeScreenCategoriesCacheLaunchStep
import com.privoza.delta.profile.AnonymousLoginLaunchStep
import com.privoza.delta.profile.ProfileLaunchStep
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import javax.inject.Named

@Module
internal abstract class AppLaunchStepModule {

    // Each [LaunchStep] bound here is contributed to the "APP_LAUNCH_STEPS" set.

    @Binds
    @IntoSet
    @Named("APP_LAUNCH_STEPS")
    abstract fun AdobeLaunchStep.bindAdobeLaunchStep(): LaunchStep

    @Binds
    @IntoSet
    @Named("APP_LAUNCH_STEPS")
    abstract fun LocalyticsLaunchStep.bindLocalyticsLaunchStep(): LaunchStep

    @Binds
    @IntoSet
    @Named("APP_LAUNCH_STEPS")
    abstract fun NielsenLaunchStep.bindNielsenLaunchStep(): LaunchStep

    @Binds
    @IntoSet
    @Named("APP_LAUNCH_STEPS")
    abstract fun AnalyticsHelperLaunchStep.bindAnalyticsHelperLaunchStep(): LaunchStep

    /**
     * CcpaLaunchStep sets up ComScore (its c2 id and the CCPA opt-out), hence the method's name.
     */
    @Binds
    @IntoSet
    @Named("APP_LAUNCH_STEPS")
    abstract fun CcpaLaunchStep.bindComscoreLaunchStep(): LaunchStep

    @Binds
    @IntoSet
    @Named("APP_LAUNCH_STEPS")
    abstract fun AuthManagerLaunchStep.bindAuthManagerLaunchStep(): LaunchStep

    @Binds
    @IntoSet
    @Named("APP_LAUNCH_STEPS")
    abstract fun ConfigLaunchStep.bindConfigLaunchStep(): LaunchStep

    @Binds
    @IntoSet
    @Named("APP_LAUNCH_STEPS")
    abstract fun AnonymousLoginLaunchStep.bindAnonymousLoginLaunchStep(): LaunchStep

    @Binds
    @IntoSet
    @Named("APP_LAUNCH_STEPS")
    abstract fun AppUpgradeCheckLaunchStep.bindAppUpgradeCheckLaunchStep(): LaunchStep

    @Binds
    @IntoSet
    @Named("APP_LAUNCH_STEPS")
    abstract fun ProfileLaunchStep.bindProfileLaunchStep(): LaunchStep

    /**
     * Dagger promises no iteration order for a multibound set, so the order of these declarations
     * does not decide the order in which steps run. Removing a binding drops that step from the
     * set with no other change needed.
     */
    @Binds
    @IntoSet
    @Named("APP_LAUNCH_STEPS")
    abstract fun HomeScreenCategoriesCacheLaunchStep.bindHomeScreenCategoriesCacheLaunchStep(): LaunchStep
}
