/*
 * Runs the sign-up screen: it fills the subtitle and key art from the first marketing panel, shows
 * the purchase acknowledgement state on the sign-up button and progress bar, opens the
 * subscription deep link from the restore button, and shows billing error dialogs. apply() returns
 * one CompositeDisposable holding four subscriptions, and the caller must dispose it. It calls
 * requireView, so it has to run after the fragment's view exists. Dismissing an error dialog
 * pushes the error into errorsDismissed, which feeds both the marketing fetch and
 * signUpViewModel.getState. updateKeyArtMedia is set once panels arrive and is re-run by
 * onConfigurationChanged.
 */
package com.ixnera.international.signup

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.iap.AcknowledgementStatus
import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.BillingResponseCode
import com.privoza.delta.common.inject.ActivityNode
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.rxCoroutine.RxCoroutinePolicy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.cast
import com.privoza.delta.common.util.isLandscape
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.commonuilib.imageutil.CropToTopTarget
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.d2c.onboarding.viewholder.HeroVideoModuleBinder
import com.privoza.delta.datamanager.model.marketing.ImageDimensions
import com.privoza.delta.datamanager.model.marketing.MediaInfo
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.network.onscreenerror.OnScreenError
import com.ixnera.international.R
import com.ixnera.international.launch.ConsentScreen
import com.ixnera.international.launch.LaunchViewModel
import com.ixnera.international.launch.SignUpScreen
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.longClicks
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * One instance exists per fragment scope, and it shares that fragment's view and child fragment
 * manager.
 */
@FragmentScope
class SignUpViewDelegate @Inject constructor(
    activityNode: ActivityNode,
    private val fragment: Fragment,
    private val launchViewModel: LaunchViewModel,
    private val signUpViewModel: SignUpViewModel,
    private val welcomeScreenViewModel: WelcomeScreenViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val buildFlavor: BuildFlavor,
    private val handler: Handler
) : RxCoroutinePolicy {

    private val activity: FragmentActivity = activityNode.activity
    /**
     * A PublishRelay replays nothing, so a subscriber only sees dismissals that happen after it
     * subscribes. The marketing chain seeds it with startWith for that reason.
     */
    private val errorsDismissed = PublishRelay.create<BillingError>()

    /**
     * This stays a no-op until the first non-empty panel list arrives, so a configuration change
     * before then does nothing.
     */
    private var updateKeyArtMedia: () -> Unit = {}

    /**
     * Each view lookup uses an unchecked cast, so a missing id or a view of the wrong type fails
     * here before any subscription starts.
     */
    override suspend fun apply(): Disposable {
        val view = fragment.requireView()
        val ctaView = view.findViewById(R.id.btn_sign_up) as TextView
        val restorePurchase = view.findViewById(R.id.btn_restore_purchase) as TextView
        val subtitleView = view.findViewById(R.id.lbl_subtitle) as TextView
        val keyArtImageView = view.findViewById(R.id.image_content) as ImageView
        val keyArtTarget = CropToTopTarget(keyArtImageView, view)
        val progressBar = view.findViewById<View>(R.id.sign_up_progressbar)
        val longClick = view.findViewById(R.id.fni_debug_menu) as TextView

        // The debug menu is always hidden
        longClick.visibility = View.GONE

        // Text already set in the layout is kept. The string resource is only a fallback for an
        // empty label.
        if (ctaView.text.isEmpty()) {
            ctaView.text = stringProvider.getString(R.string.iap_signUpButton)
        }
        restorePurchase.text = stringProvider.getString(R.string.iap_restorePurchaseLabel)

        // Only QA and MOCK builds let a long press on restore reach getState, and `{ true }`
        // consumes every long press. Other flavors pass a stream that never emits.
        val restoreLongClick: Observable<Unit> = when (buildFlavor) {
            BuildFlavor.QA, BuildFlavor.MOCK ->
                restorePurchase.longClicks { true }
            else ->
                Observable.never()
        }

        // The binder is created once, so every later call to updateKeyArtMedia rebinds the same
        // video module.
        val heroVideoBinder = HeroVideoModuleBinder(view, fragment.childFragmentManager, false)

        // In the first chain, each dismissal or screen change refetches the landing page. A failed
        // fetch becomes an empty list and is filtered out, so it is retried on the next trigger.
        // firstElement then ends the chain after the first non-empty result, so later dismissals
        // never refetch.
        return CompositeDisposable(
            Observables.combineLatest(
                errorsDismissed.startWith(BillingError()),
                launchViewModel.currentScreen
            ).flatMapSingle { (_, screen) ->
                welcomeScreenViewModel.fetchMarketingLandingPage()
                    .onErrorReturnItem(emptyList())
                    .map { it to screen }
            }
                .filter { (panels, _) -> panels.isNotEmpty() }
                .firstElement()
                .observeOn(schedulerProvider.ui())
                .subscribe { (panels, _) ->
                    val firstPanel = panels[0]
                    // Only the first panel's perk and media are used, and any other panels are
                    // ignored.
                    val perk = firstPanel.perk
                    subtitleView.text = perk.message

                    if (firstPanel.mediaInfo is MediaInfo.MediaVideo) {
                        // Posting to the handler defers the bind to a later message-loop turn
                        // instead of running it inside this subscriber.
                        updateKeyArtMedia = {
                            handler.post {
                                heroVideoBinder.bind(firstPanel)
                            }
                        }
                    } else {
                        // The image is cleared first so stale art never stays on screen. A null or
                        // empty URL leaves the view blank. The URL is requested at the display's
                        // pixel width, for example 1080 on a 1080-pixel-wide screen, and as WebP.
                        updateKeyArtMedia = {
                            keyArtImageView.setImageDrawable(null)

                            getImageUrl(perk.image)
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { imageUrl ->
                                    val properImageUrl =
                                        ImageUrl.fixedWidth(imageUrl, activity.resources.displayMetrics.widthPixels)
                                            .asWebP()

                                    Picasso.with(activity)
                                        .load(properImageUrl.getUrl())
                                        .into(keyArtTarget)
                                }
                        }
                    }

                    // This runs once right away. onConfigurationChanged replays the same closure
                    // later.
                    updateKeyArtMedia()
                },

            Observables.combineLatest(
                signUpViewModel.getState(
                    ctaView.clicks()
                        .withLatestFrom(launchViewModel.currentScreen)
                        .filter { (_, screen) -> screen == SignUpScreen }
                        .map { it.first }
                        .replay()
                        .autoConnect(),
                    errorsDismissed,
                    restoreLongClick
                ),
                launchViewModel.currentScreen,
                signUpViewModel.getSignUpCTA()
                    .map { originalText ->
                        { isLoading: Boolean ->
                            ctaView.text = if (isLoading) "" else originalText
                            // getSignUpCTA is a Single, so this lambda is built once, and
                            // combineLatest waits for it, the state and the screen before emitting
                            // anything. Sign-up taps reach getState only while on SignUpScreen.
                            // replay().autoConnect() shares those taps and replays earlier ones to
                            // later subscribers.
                            ctaView.isEnabled = !isLoading
                            // While loading, the CTA text is blanked and the button is disabled,
                            // so the progress bar stands in for the label.
                            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                        }
                    }
                    .toObservable()
            )
                .observeOn(schedulerProvider.ui())
                .subscribe { (state, screen, setLoading) ->
                    if (screen != ConsentScreen) {
                        // This only ever shows the parent and never hides it. Off the consent
                        // screen, it shows for Empty or Error; Loading or Success leaves the
                        // visibility unchanged.
                        val isVisible = when (state) {
                            AcknowledgementStatus.Empty -> true
                            AcknowledgementStatus.Loading -> false
                            is AcknowledgementStatus.Success -> false
                            is AcknowledgementStatus.Error -> true
                        }
                        if (isVisible) {
                            view.parent.cast<View>().visibility = View.VISIBLE
                        }
                    } else {
                        view.parent.cast<View>().visibility = View.VISIBLE
                    }

                    when {
                        // This runs on every combined emission whose state is Success, so a later
                        // screen or CTA emission with the same state calls onSubscriptionConfirmed
                        // again.
                        state is AcknowledgementStatus.Success -> {
                            setLoading(true)
                            launchViewModel.onSubscriptionConfirmed()
                        }
                        state is AcknowledgementStatus.Error -> {
                            // Errors are surfaced only on SignUpScreen. On any other screen, the
                            // loading state is left as it was.
                            if (screen == SignUpScreen) {
                                setLoading(false)
                                showErrorDialog(state.error)
                            }
                        }
                        state == AcknowledgementStatus.Empty -> {
                            setLoading(false)
                        }
                        state == AcknowledgementStatus.Loading -> {
                            setLoading(true)
                        }
                    }
                },

            restorePurchase
                .clicks()
                .withLatestFrom(launchViewModel.currentScreen)
                .filter { (_, screen) -> screen == SignUpScreen }
                .switchMapSingle {
                    // switchMapSingle drops a pending lookup when restore is tapped again. A
                    // failed lookup shows a dialog and then becomes an empty string, which the
                    // filter below discards.
                    signUpViewModel.getSubscriptionDeepLink(activity.packageName)
                        .doOnError {
                            // The message is looked up by key, with unknown_error as the fallback
                            // resource.
                            stringProvider.getString("iap_error_loading_subscription", R.string.unknown_error)
                                .let { showErrorDialog(BillingError(BillingResponseCode.ERROR, it)) }
                        }
                        .onErrorReturnItem("")
                }
                .filter { it.isNotEmpty() }
                .observeOn(schedulerProvider.ui())
                .subscribe { subscribeUrl ->
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(subscribeUrl)))
                },

            // Five taps on the debug menu within three seconds trigger the ad debug action
            longClick
                .clicks()
                .timestamp(Schedulers.computation())
                .buffer(5)
                .filter(Predicate { it.size == 5 && it[4].time() - it[0].time() < 3000 })
                .subscribe {
                    startAdDebug()
                }
        )
    }

    /**
     * Re-running the stored closure re-picks the image through getImageUrl, so a tablet rotation
     * switches between the landscape and portrait URLs.
     */
    fun onConfigurationChanged() {
        updateKeyArtMedia()
    }

    private fun startAdDebug() {
    }

    /**
     * An empty message means no dialog is shown, and errorsDismissed is not fired either. OK and
     * USER_CANCELED end here.
     */
    private fun showErrorDialog(error: BillingError) {
        val errorMessage = error.getDisplayMessage()
        if (errorMessage.isEmpty()) {
            return
        }

        val onScreenError = OnScreenError("", errorMessage, "")

        with(fragment.childFragmentManager) {
            // An existing dialog with the same tag is removed first, so a new error replaces the
            // old dialog instead of stacking on top of it.
            findFragmentByTag("ErrorDialogFragment")
                ?.let { beginTransaction().remove(it).commit() }

            ErrorDialogFragment.newInstance(onScreenError) {
                // The dismissal callback feeds the error back into the relay. This lets getState
                // react and lets the marketing chain retry if it has not yet produced panels.
                errorsDismissed.accept(error)
            }.show(
                this,
                "ErrorDialogFragment"
            )
        }
    }

    /**
     * This maps billing codes to user text. OK and USER_CANCELED give an empty string, which
     * suppresses the dialog. Unlisted codes use the error's own message, or unknown_error if that
     * message is empty.
     */
    private fun BillingError.getDisplayMessage(): String {
        return when (responseCode) {
            BillingResponseCode.OK,
            BillingResponseCode.USER_CANCELED ->
                ""
            BillingResponseCode.UNKNOWN ->
                stringProvider.getString(R.string.unknown_error)
            BillingResponseCode.ITEM_ALREADY_OWNED->
                stringProvider.getString(
                    "iap_error_already_subscribed",
                    R.string.unknown_error
                )
            BillingResponseCode.ITEM_NOT_OWNED ->
                stringProvider.getString(
                    "iap_error_not_subscribed",
                    R.string.unknown_error
                )
            // Timeout and unavailable share one network message, looked up by key with
            // unknown_error as the fallback.
            BillingResponseCode.SERVICE_TIMEOUT,
            BillingResponseCode.SERVICE_UNAVAILABLE ->
                stringProvider.getString(
                    "iap_error_network",
                    R.string.unknown_error
                )
            else ->
                message.takeIf { it.isNotEmpty() } ?: stringProvider.getString(R.string.unknown_error)
        }
    }

    /**
     * Handsets always get the portrait image, even in landscape. Tablets choose by orientation, so
     * a landscape tablet gets tabletLandscape and a portrait tablet gets tabletPortrait.
     */
    private fun getImageUrl(imageDimens: ImageDimensions): String? {
        return with(activity.resources) {
            when {
                !isTablet() -> imageDimens.handsetPortrait
                isLandscape() -> imageDimens.tabletLandscape
                else -> imageDimens.tabletPortrait
            }
        }
    }
}
