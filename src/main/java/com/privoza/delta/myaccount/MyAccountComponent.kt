package com.privoza.delta.myaccount

import androidx.fragment.app.Fragment
import com.privoza.delta.inject.ApplicationComponent
import com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment
import dagger.BindsInstance
import dagger.Component

/**
 * The account screens' graph, built once per fragment on top of the application's: the account
 * hub, its profile screen and the privacy (CCPA) settings.
 */
@Component(dependencies = [ApplicationComponent::class], modules = [MyAccountModule::class])
interface MyAccountComponent {

    fun inject(myAccountFragment: MyAccountFragment)

    fun inject(ccpaSettingsFragment: CcpaSettingsFragment)

    fun inject(myProfileFragment: MyProfileFragment)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun fragment(fragment: Fragment): Builder

        fun appComponent(applicationComponent: ApplicationComponent): Builder

        fun build(): MyAccountComponent
    }
}
