package com.privoza.delta.appreviewprompt

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.reviewprompt.ReviewPromptEventHandlerImpl
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.utilities.ShareHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber

/**
 * Asks the viewer for an app review once they have watched as many seconds of content as the
 * config asks for: a viewer who likes the app is sent to its store page, one who doesn't is asked
 * for feedback by email. Either way the count starts again from zero.
 */
class ReviewPromptPresenter @Inject constructor(
    private val reviewPromptInteractor: ReviewPromptInteractor,
    private val dcgConfigRepository: DcgConfigRepository,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val reviewPromptEventHandler: ReviewPromptEventHandlerImpl,
    private val frontDoorPlugin: FrontDoorPlugin,
    private val featureFlagReader: FeatureFlagReader,
    private val shareHelper: ShareHelper
) : LifecycleObserver {

    private val disposables = CompositeDisposable()
    private var dialog: AlertDialog? = null

    fun showReviewPrompt(activity: FragmentActivity?) {
        if (activity == null || dialog?.isShowing == true) return
        dcgConfigRepository.getConfig()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onSuccess = { config ->
                    if (isPromptDue(config) && !activity.isFinishing) {
                        showDialog(activity, config)
                    }
                },
                onError = { Timber.e(it, "No config for the review prompt") }
            )
            .addTo(disposables)
    }

    private fun isPromptDue(config: DcgConfig): Boolean =
        featureFlagReader.isFeatureEnabled(FeatureFlagKey.MOBILE_APP_REVIEW_PROMPT_ENABLED) &&
            config.appReviewPromptEnabled &&
            reviewPromptInteractor.currentState.contentViewedSeconds >= config.secondsContentViewedThreshold

    private fun showDialog(activity: FragmentActivity, config: DcgConfig) {
        reviewPromptInteractor.secondsContentViewed = 0
        reviewPromptEventHandler.onReviewPromptShown()
        dialog = AlertDialog.Builder(activity)
            .setTitle(stringProvider.getString(R.string.review_prompt_title))
            .setMessage(stringProvider.getString(R.string.review_prompt_message))
            .setPositiveButton(stringProvider.getString(R.string.review_prompt_rate)) { _, _ ->
                reviewPromptEventHandler.onReviewPromptRateApp()
                openStorePage(activity)
            }
            .setNegativeButton(stringProvider.getString(R.string.review_prompt_feedback)) { _, _ ->
                reviewPromptEventHandler.onReviewPromptSendFeedback()
                val feedbackEmail = config.feedbackEmailInfo
                shareHelper.sendFeedbackEmail(activity, feedbackEmail.address, feedbackEmail.subject)
            }
            .setOnCancelListener { reviewPromptEventHandler.onReviewPromptDismissed() }
            .show()
    }

    private fun openStorePage(activity: FragmentActivity) {
        val appId = frontDoorPlugin.appStoreIdentifier
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId")))
        } catch (e: ActivityNotFoundException) {
            // No store app: the store's web page instead
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appId")))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.clear()
        dialog?.dismiss()
        dialog = null
    }
}
