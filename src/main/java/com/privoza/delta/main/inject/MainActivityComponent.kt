/*
 * Declares how Dagger builds the main activity's graph: the Builder takes the activity and both
 * parent components, build() joins them with MainActivityModule, and inject() fills MainActivity's
 * fields.
 */
package com.privoza.delta.main.inject

import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.auth.inject.GoogleSignUpFragmentComponent
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.epg.inject.EpgComponent
import com.privoza.delta.inject.ApplicationComponent
import com.privoza.delta.main.MainActivity
import com.privoza.delta.videoplayer.error.ErrorDelegateParent
import com.privoza.delta.videoplayer.error.InlineErrorFragment
import com.privoza.delta.videoplayer.mpf.RelayingFoxPlayerEventSource
import com.privoza.delta.watch.ui.app.mpf.MpfWatchComponent
import dagger.BindsInstance
import dagger.Component

/**
 * The main screen's graph: the application's objects plus the ones that live as long as the main
 * screen, and the builders of the screens it hosts.
 */
@Component(
    dependencies = [ApplicationComponent::class, GoogleSignInActivityComponent::class],
    modules = [MainActivityModule::class]
)
@ActivityScope
interface MainActivityComponent {
    fun getInlineErrorFragment(): InlineErrorFragment
    fun getErrorDelegateParent(): ErrorDelegateParent
    /**
     * The module scopes this relay to the activity, so every call on one built component returns
     * the same instance.
     */
    fun getFoxPlayerEventSource(): RelayingFoxPlayerEventSource
    /**
     * Builders the hosted screens use to make their own graphs from this one's objects.
     */
    fun getEpgComponentBuilder(): EpgComponent.Builder
    fun getGoogleSignUpFragmentBuilder(): GoogleSignUpFragmentComponent.Builder
    fun getMpfWatchComponentBuilder(): MpfWatchComponent.Builder
    fun inject(activity: MainActivity)

    @Component.Builder
    interface Builder {
        // Binds the activity as AppCompatActivity, which the module's view model and screen-load
        // tracker providers take.
        @BindsInstance
        fun activity(activity: AppCompatActivity): Builder
        // Both parent components must be set before build(); Dagger's build() throws when a
        // required dependency is absent.
        fun applicationComponent(applicationComponent: ApplicationComponent): Builder
        fun googleSignInActivityComponent(googleSignInActivityComponent: GoogleSignInActivityComponent): Builder
        fun build(): MainActivityComponent
    }
}
