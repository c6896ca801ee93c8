package com.privoza.delta.myaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.onboarding.redesign.OnboardingViewModel
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragment

/**
 * Sign-in and sign-up of a profile from My Account: the profile screen offers both; sign-in and
 * sign-up open over it and lead to each other. The screen closes once the viewer has signed in or
 * signed up, or skips.
 */
class ProfileSignInSignUpActivity : AppCompatActivity() {

    private lateinit var component: ProfileSignInSignUpActivityComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent = getAppComponent(this)
        component = DaggerProfileSignInSignUpActivityComponent.builder()
            .applicationComponent(appComponent)
            .googleSignInActivityComponent(appComponent.googleSignInActivityComponentFactory.create(this))
            .activity(this)
            .build()
        // Set before super.onCreate, so restored screens are rebuilt with their dependencies.
        supportFragmentManager.fragmentFactory = component.getFragmentFactory()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_sign_in_sign_up)

        // The profile screen's skip moves on from it, which here is closing.
        ViewModelProvider(this)[OnboardingViewModel::class.java].onNextOnboardingStepEvent.observe(this) { finish() }
        val signInViewModel = component.getSignInViewModel()
        signInViewModel.onSuccessfullySignedInEvent.observe(this) { finish() }
        signInViewModel.onSignUpRequestedEvent.observe(this) { openSignUp() }
        component.getSignUpViewModel().onSuccessfullySignedUpEvent.observe(this) { finish() }

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    component.getOnboardingProfileFragmentBuilder().build().getFragment().withArguments(isDeeplink = false, isMyAccount = true),
                    OnboardingProfileFragment.TAG
                )
                .commit()
        }
    }

    private fun openSignUp() {
        if (supportFragmentManager.isStateSaved) return
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_up, R.anim.static_anim, 0, R.anim.slide_out_down)
            .replace(R.id.fragment_container, component.getSignUpFragmentComponentBuilder().build().getFragment().withArguments(SOURCE_SCREEN))
            .addToBackStack(SIGN_UP_TAG)
            .commit()
    }

    companion object {
        private const val SOURCE_SCREEN = "my account"
        private const val SIGN_UP_TAG = "SignUpFragment"

        @JvmStatic
        fun getStartIntent(context: Context) = Intent(context, ProfileSignInSignUpActivity::class.java)
    }
}
