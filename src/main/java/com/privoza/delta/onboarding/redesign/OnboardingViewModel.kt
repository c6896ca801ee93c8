package com.privoza.delta.onboarding.redesign

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.privoza.delta.analytics.inject.getAnalyticsComponent
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity

/**
 * Shared by the steps of the redesigned onboarding (scoped to its activity): a step asks for the
 * next one through [toNextOnboardingStep], and each step's load time, from its creation to its
 * content showing, goes to telemetry as a breadcrumb.
 */
class OnboardingViewModel(application: Application) : AndroidViewModel(application) {

    private val _onNextOnboardingStepEvent = SingleLiveEvent<Unit>()

    /** Fires once for each step that finished; the host then shows the next step or leaves onboarding. */
    val onNextOnboardingStepEvent: LiveData<Unit>
        get() = _onNextOnboardingStepEvent

    private var loadStartMillis: Long? = null

    fun toNextOnboardingStep() {
        _onNextOnboardingStepEvent.value = Unit
    }

    fun startNewRelicLoadBreadcrumb() {
        loadStartMillis = DateProvider.SYSTEM.currentTimeMillis
    }

    /** Reports the time since [startNewRelicLoadBreadcrumb]; once per start, nothing without one. */
    fun endNewRelicLoadBreadcrumb(screenName: String) {
        val start = loadStartMillis ?: return
        loadStartMillis = null
        getAnalyticsComponent(getApplication()).getTelemetryProvider().trackEvent(
            FoxKitVerbosity.VERBOSE,
            "time",
            "onboarding_screen_load_time",
            mapOf("screen" to screenName, "load_time_ms" to DateProvider.SYSTEM.currentTimeMillis - start)
        )
    }
}
