package com.privoza.delta.appreviewprompt

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor
import com.privoza.delta.common.appreviewprompt.ReviewPromptState
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.reviewprompt.ReviewPromptEventHandlerImpl
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.utilities.ShareHelper
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber

/**
 * Asks the viewer for an app review once they have watched as many seconds of content as the
 * config asks for, while the screen that hosts it is started: a viewer who likes the app is sent to
 * its store page, one who doesn't is asked for feedback by email. Either way the count starts
 * again from zero.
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
) : Policy {

    private var host: WeakReference<FragmentActivity>? = null
    private var dialog: AlertDialog? = null

    /**
     * Makes [activity] the prompt's host: while this policy is applied (the screen is started),
     * the prompt shows there as soon as it is due.
     */
    fun showReviewPrompt(activity: FragmentActivity?) {
        host = activity?.let { WeakReference(it) }
    }

    override fun apply(): Disposable {
        val prompts = Observable.combineLatest(
            dcgConfigRepository.getConfig().toObservable(),
            reviewPromptInteractor.state,
            BiFunction { config: DcgConfig, state: ReviewPromptState -> config to state }
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .filter { (config, state) -> isPromptDue(config, state) }
            .subscribe(
                { (config, _) ->
                    val activity = host?.get()
                    if (activity != null && !activity.isFinishing && dialog?.isShowing != true) {
                        showDialog(activity, config)
                    }
                },
                { Timber.e(it, "No review prompt") }
            )
        return CompositeDisposable(prompts, Disposables.fromAction {
            dialog?.dismiss()
            dialog = null
        })
    }

    private fun isPromptDue(config: DcgConfig, state: ReviewPromptState): Boolean =
        featureFlagReader.isFeatureEnabled(FeatureFlagKey.MOBILE_APP_REVIEW_PROMPT_ENABLED) &&
            config.appReviewPromptEnabled &&
            state.contentViewedSeconds >= config.secondsContentViewedThreshold

    private fun showDialog(activity: FragmentActivity, config: DcgConfig) {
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
        reviewPromptEventHandler.onReviewPromptShown()
        // The count starts again, so the prompt is due again only after as many more seconds
        reviewPromptInteractor.secondsContentViewed = 0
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
}
