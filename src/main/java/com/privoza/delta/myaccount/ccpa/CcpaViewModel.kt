package com.privoza.delta.myaccount.ccpa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import com.privoza.delta.analytics.ccpa.CcpaConfiguration
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapper
import com.privoza.delta.common.scheduledjobs.JobRequest
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager
import com.privoza.delta.common.scheduler.SchedulerProvider
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * The "do not sell my info" screen's state: the opt-out toggle, whether it can be used, and the
 * confirmation shown once the user has opted out. A changed choice is saved in the privacy string,
 * applied to comScore and reported through the config's tracking pixel.
 */
class CcpaViewModel(
    private val ccpaRepository: CcpaRepository,
    private val scheduledJobManager: ScheduledJobManager,
    private val ccpaConfigSource: Single<CcpaConfiguration>,
    private val schedulerProvider: SchedulerProvider,
    private val comscoreWrapper: ComscoreWrapper
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val optOutState = MutableLiveData<Boolean>()
    private val hideConfirmation = MutableLiveData<Boolean>()
    private val toggleEnabled = MutableLiveData(false)
    private var pixelTrackingUrl = ""

    /** Loads the config's CCPA settings, marks the screen as seen and publishes the stored choice. */
    fun initCcpaConfiguration() {
        disposables.add(
            ccpaConfigSource
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ configuration ->
                    ccpaRepository.setCcpaConfiguration(configuration)
                    ccpaRepository.setDefaultValueFromConfig(configuration.defaultCcpaValue.ifEmpty { null })
                    ccpaRepository.setCcpaViewed()
                    pixelTrackingUrl = configuration.pixelTrackingUrl
                    val isOptedOut = ccpaRepository.isOptedOut
                    optOutState.value = isOptedOut
                    hideConfirmation.value = !isOptedOut
                    toggleEnabled.value = true
                }, { Timber.tag(LOG_TAG).e(it, "CCPA configuration could not be loaded") })
        )
    }

    fun observeOptOutState(): LiveData<Boolean> = optOutState

    fun hideConfirmationMessage(): LiveData<Boolean> = hideConfirmation

    fun shouldEnableCcpaToggleInteraction(): LiveData<Boolean> = toggleEnabled

    /**
     * Saves the choice every time (the first save turns a default privacy string into a signed
     * one); only a change is applied to comScore and reported through the tracking pixel.
     */
    fun saveOptOutValue(hasOptedOut: Boolean) {
        val changed = ccpaRepository.isOptedOut != hasOptedOut
        ccpaRepository.setOptOut(hasOptedOut)
        hideConfirmation.value = !hasOptedOut
        if (changed) {
            comscoreWrapper.setPrivacyOptOut()
            scheduleTrackingRequest(hasOptedOut)
        }
    }

    private fun scheduleTrackingRequest(hasOptedOut: Boolean) {
        if (pixelTrackingUrl.isBlank()) return
        val work = OneTimeWorkRequest.Builder(CcpaTrackingRequestWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
            .setInputData(
                workDataOf(
                    CcpaTrackingRequestWorker.DATA_INPUT_REQUEST_URL to pixelTrackingUrl,
                    CcpaTrackingRequestWorker.DATA_INPUT_OPT_OUT_VALUE to hasOptedOut
                )
            )
            .build()
        // REPLACE: only the latest choice needs to reach the partner.
        scheduledJobManager.addToJobSchedule(JobRequest.UniqueOneTimeJob(TRACKING_JOB_NAME, ExistingWorkPolicy.REPLACE, work))
    }

    override fun onCleared() {
        disposables.clear()
    }

    class ViewModelFactory @Inject constructor(
        private val ccpaRepository: CcpaRepository,
        private val scheduledJobManager: ScheduledJobManager,
        private val ccpaConfigSource: Single<CcpaConfiguration>,
        private val schedulerProvider: SchedulerProvider,
        private val comscoreWrapper: ComscoreWrapper
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            CcpaViewModel(ccpaRepository, scheduledJobManager, ccpaConfigSource, schedulerProvider, comscoreWrapper) as T
    }

    companion object {
        private const val LOG_TAG = "CcpaViewModel"
        const val TRACKING_JOB_NAME = "ccpa_tracking_request"
    }
}
