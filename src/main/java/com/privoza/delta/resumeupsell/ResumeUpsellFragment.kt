/*
 * Shows the profile road block: texts from the app config, buttons that open sign-up or sign-in,
 * and a close button. Dependencies are injected in onAttach. onViewCreated first checks the
 * road-block flag, then binds the texts, the click handlers and a wait for a registered account.
 * All of these subscriptions are held in one CompositeDisposable that is cleared when the view
 * goes. Every exit from the screen goes through close(), which either pops the navigation graph or
 * removes the fragment.
 */
package com.privoza.delta.resumeupsell

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.privoza.delta.activity.SignUpActivity
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.ResumeUpsellScreenEventHandler
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.videoplayer.videosession.VideoSession
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import timber.log.Timber
import javax.inject.Inject

/**
 * The profile road block: a video the viewer asked for is held (a [VideoSession.ResumeUpsell])
 * until they create a profile or sign in. Once the account is registered, ResumeUpsellPolicy hands
 * the held videos on and this screen closes; closing it drops them.
 */
class ResumeUpsellFragment : Fragment() {

    /**
     * Set by injection in onAttach; reading any of these before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var resumeUpsellScreenEventHandler: ResumeUpsellScreenEventHandler
    @Inject lateinit var dcgConfigRepository: DcgConfigRepository
    @Inject lateinit var featureFlagReader: FeatureFlagReader
    @Inject lateinit var videoSessionInteractor: VideoSessionInteractor
    @Inject lateinit var profileAccountInteractor: ProfileAccountInteractor
    @Inject lateinit var stringProvider: StringProvider

    /**
     * Calling clear() rather than dispose() in onDestroyView leaves this container usable if the
     * view is made again.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getAppComponent(context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_resume_upsell, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.PROFILE_ROAD_BLOCK_UPSELL)) {
            // The road block was turned off: the held videos go back to be routed again.
            releaseHeldVideos()
            close()
            return
        }
        // On error bindTexts never runs, so the views keep whatever text they were inflated with.
        disposables += dcgConfigRepository.getConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bindTexts(view, it) }, { Timber.e(it, "No config for the profile upsell") })

        // Both buttons open SignUpActivity with the same page source; only the boolean differs,
        // false for sign-up and true for sign-in.
        val source = pageSource.sourceName
        view.findViewById<Button>(R.id.resume_upsell_sign_up).setOnClickListener {
            startActivity(SignUpActivity.getStartIntent(requireContext(), source, false))
        }
        view.findViewById<Button>(R.id.resume_upsell_sign_in).setOnClickListener {
            startActivity(SignUpActivity.getStartIntent(requireContext(), source, true))
        }
        view.findViewById<View>(R.id.resume_upsell_close).setOnClickListener {
            // Only sessions of the ResumeUpsell class are cancelled; other kinds of video session
            // are left alone.
            videoSessionInteractor.cancelVideoSessions(VideoSession.ResumeUpsell::class.java)
            close()
        }

        // A registered account resumes the held videos (ResumeUpsellPolicy); the screen has done its job.
        disposables += profileAccountInteractor.accountState
            .filter { it.isRegistered }
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ close() }, { Timber.e(it) })
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so coming back from SignUpActivity reports the landing again.
        resumeUpsellScreenEventHandler.onResumeUpsellScreenLanded(pageSource)
    }

    override fun onDestroyView() {
        // Stops the config, account and release subscriptions before the view is gone, so no
        // callback reaches a destroyed view.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Parsed again on each read; a missing argument, or a name that matches no PageSource, gives
     * LOCKED_CONTENT.
     */
    private val pageSource: PageSource
        get() = arguments?.getString(ARG_PAGE_SOURCE)
            ?.let { name -> PageSource.values().firstOrNull { it.name == name } }
            ?: PageSource.LOCKED_CONTENT

    /** The config's road block perks name string keys; a missing one shows the built-in text. */
    private fun bindTexts(view: View, config: DcgConfig) {
        view.findViewById<TextView>(R.id.resume_upsell_title).text = text(config.upsellProfileTitle, R.string.resume_upsell_title)
        view.findViewById<TextView>(R.id.resume_upsell_subtitle).text = text(config.upsellProfileSubtitle, R.string.resume_upsell_subtitle)
        view.findViewById<TextView>(R.id.resume_upsell_device_text).text = text(config.upsellProfileDeviceText, R.string.resume_upsell_device_text)
        view.findViewById<TextView>(R.id.resume_upsell_favorites_text).text = text(config.upsellProfileFavoritesText, R.string.resume_upsell_favorites_text)
        // The two button labels always come from the built-in strings, whatever the config holds.
        view.findViewById<Button>(R.id.resume_upsell_sign_up).text = stringProvider.getString(R.string.resume_upsell_sign_up)
        view.findViewById<Button>(R.id.resume_upsell_sign_in).text = stringProvider.getString(R.string.resume_upsell_sign_in)
    }

    /**
     * A null, empty or whitespace key skips the key lookup and shows the fallback; any other key
     * goes to stringProvider with the fallback alongside.
     */
    private fun text(key: String?, @StringRes fallback: Int): String =
        if (key.isNullOrBlank()) stringProvider.getString(fallback) else stringProvider.getString(key, fallback)

    private fun releaseHeldVideos() {
        // firstElement() takes a single snapshot of the sessions. Each ResumeUpsell in it is
        // wrapped in a PendingVideo and passed to updateVideoSession; sessions added later are not
        // touched.
        disposables += videoSessionInteractor.allVideoSessions
            .firstElement()
            .subscribe({ sessions ->
                sessions.filterIsInstance<VideoSession.ResumeUpsell>()
                    .forEach { videoSessionInteractor.updateVideoSession(VideoSession.PendingVideo(it)) }
            }, { Timber.e(it) })
    }

    private fun close() {
        // Committing a fragment transaction after the state is saved throws IllegalStateException,
        // so close() does nothing then and the screen stays; a fragment that is not added has
        // nothing to close.
        if (!isAdded || parentFragmentManager.isStateSaved) return
        // In the main screen's navigation graph the nav controller takes it back; shown on its own, it is removed.
        val navHost = parentFragment as? NavHostFragment
        if (navHost != null) {
            navHost.navController.popBackStack()
        } else {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    companion object {
        private const val ARG_PAGE_SOURCE = "page_source"

        @JvmStatic
        fun newInstance(pageSource: PageSource): ResumeUpsellFragment =
            ResumeUpsellFragment().apply { arguments = bundleOf(ARG_PAGE_SOURCE to pageSource.name) }
    }
}
