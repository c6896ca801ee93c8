/*
 * Runs the redesigned onboarding as a sequence of fragments in one container. onCreate builds the
 * activity's component, wires view-model events to showNextStep and openSignUp, and loads the
 * config to work out the step list. stepIndex then walks that list and survives recreation through
 * the saved state. Step changes are deferred while state is saved. The last step, or a config
 * failure, ends in finishOnboarding.
 */
package com.privoza.delta.onboarding.redesign

import android.os.Bundle
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.configuration.models.OnboardingScreenModel
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.main.MainActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * The redesigned onboarding: the steps the config lists (profile, favourites), one after another;
 * a step moves on through [OnboardingViewModel], or once the viewer signs in or signs up from it.
 * At the end onboarding is marked done and the main screen opens (with the link it was opened
 * with, if any).
 */
class OnboardingActivityRedesign : AppCompatActivity() {

    private lateinit var component: OnboardingActivityRedesignComponent
    private val disposables = CompositeDisposable()
    /**
     * Only PROFILE and FAVORITES entries survive the filter in onCreate, which is why showNextStep
     * can send every non-profile step to the favourites screen.
     */
    private var steps: List<OnboardingScreenModel.OnboardingScreenType> = emptyList()
    /**
     * -1 means no step has been shown yet. showNextStep increments before reading, so the first
     * call shows index 0.
     */
    private var stepIndex = -1
    /**
     * Set when a step change arrived after state was saved. onPostResume replays it.
     */
    private var pendingNextStep = false

    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent = getAppComponent(this)
        component = DaggerOnboardingActivityRedesignComponent.builder()
            .applicationComponent(appComponent)
            .googleSignInActivityComponent(appComponent.googleSignInActivityComponentFactory.create(this))
            .activity(this)
            .build()
        // Set before super.onCreate, so restored screens are rebuilt with their dependencies.
        supportFragmentManager.fragmentFactory = component.getFragmentFactory()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_redesign)
        // A fresh start, or a saved bundle without the key, gives -1.
        stepIndex = savedInstanceState?.getInt(KEY_STEP, -1) ?: -1

        ViewModelProvider(this)[OnboardingViewModel::class.java].onNextOnboardingStepEvent.observe(this) { showNextStep() }
        val signInViewModel = component.getSignInViewModel()
        val signUpViewModel = component.getSignUpViewModel()
        signInViewModel.onSuccessfullySignedInEvent.observe(this) { showNextStep() }
        signInViewModel.onSignUpRequestedEvent.observe(this) { openSignUp() }
        signUpViewModel.onSuccessfullySignedUpEvent.observe(this) { showNextStep() }

        // Disposed in onDestroy, so the config callback cannot run against a destroyed activity.
        disposables.add(appComponent.getDcgConfigRepository().getConfigWhenReady()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ config ->
                steps = config.onboardingModel?.onboardingScreenModels.orEmpty()
                    .filter { it.shouldDisplay }
                    .map { OnboardingScreenModel.OnboardingScreenType.from(it.name) }
                    .filter { it == OnboardingScreenModel.OnboardingScreenType.PROFILE || it == OnboardingScreenModel.OnboardingScreenType.FAVORITES }
                // A recreated activity keeps the step its fragment manager restored.
                if (stepIndex < 0) showNextStep()
            }, {
                Timber.e(it, "No config for the onboarding steps")
                finishOnboarding()
            }))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_STEP, stepIndex)
    }

    override fun onPostResume() {
        super.onPostResume()
        if (pendingNextStep) showNextStep()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    private fun showNextStep() {
        if (supportFragmentManager.isStateSaved) {
            pendingNextStep = true
            return
        }
        pendingNextStep = false
        // Example with steps [PROFILE, FAVORITES]: -1 to 0 shows profile, 0 to 1 shows favourites,
        // and 1 to 2 finds nothing and finishes. An empty list finishes on the first call.
        stepIndex++
        val step = steps.getOrNull(stepIndex) ?: return finishOnboarding()
        // The sign-in and sign-up screens a step opened go with it.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val fragment: Fragment = when (step) {
            OnboardingScreenModel.OnboardingScreenType.PROFILE ->
                component.getOnboardingProfileFragmentBuilder().build().getFragment().withArguments(isDeeplink = intent.data != null, isMyAccount = false)
            else -> component.getOnboardingFavoritesFragmentComponentBuilder().build().getFragment()
        }
        // The pop above and this replace are queued in that order, so the step lands on an empty
        // back stack. It is tagged with the step's value.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out)
            .replace(R.id.fragment_container, fragment, step.value)
            .commit()
    }

    private fun openSignUp() {
        // Unlike in showNextStep, a request that arrives after state is saved is dropped rather
        // than kept for later.
        if (supportFragmentManager.isStateSaved) return
        // Added to the back stack so Back returns to the step and plays slide_out_down.
        // showNextStep clears this entry when the step moves on.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_up, R.anim.static_anim, 0, R.anim.slide_out_down)
            .replace(R.id.fragment_container, component.getSignUpFragmentComponentBuilder().build().getFragment().withArguments(SOURCE_SCREEN))
            .addToBackStack(SIGN_UP_TAG)
            .commit()
    }

    private fun finishOnboarding() {
        // Guards against a second call, such as a late event after finish, starting the main
        // screen twice.
        if (isFinishing) return
        // apply writes the flag to memory at once and to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(PREF_ONBOARDING_DONE, true).apply()
        startActivity(MainActivity.getStartIntent(this, false).setData(intent.data))
        finish()
    }

    private companion object {
        const val KEY_STEP = "onboarding_step"
        const val PREF_ONBOARDING_DONE = "PREF_ONBOARDING_DONE"
        const val SOURCE_SCREEN = "onboarding"
        const val SIGN_UP_TAG = "SignUpFragment"
    }
}
