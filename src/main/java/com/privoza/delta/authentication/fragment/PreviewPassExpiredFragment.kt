/*
 * Shows the expired-preview-pass screen, turns its two buttons into listener calls and loads the
 * app logo from the remote config. The listener comes from setPreviewPassExpiredListener or, when
 * none was set before attaching, from the hosting context. onAttach must run first, because it
 * injects dcgConfigRepository and onViewCreated reads it. The config subscription lasts from
 * onViewCreated until onDestroyView disposes it.
 */
package com.privoza.delta.authentication.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.inject.getAuthenticationComponent
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import timber.log.Timber

/**
 * Tells the user the preview pass has run out: sign in with a TV provider to keep watching, or
 * skip.
 */
class PreviewPassExpiredFragment : OnboardFragment() {

    interface PreviewPassExpiredListener {
        fun onStartAuth()

        fun onSkip()
    }

    @Inject lateinit var dcgConfigRepository: DcgConfigRepository

    private var listener: PreviewPassExpiredListener? = null
    /**
     * Starts out already disposed, so onDestroyView can dispose it even when no subscription was
     * ever made.
     */
    private var configDisposable = Disposables.disposed()

    fun setPreviewPassExpiredListener(listener: PreviewPassExpiredListener?) {
        this.listener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getAuthenticationComponent(context).inject(this)
        // A listener given through the setter wins. Otherwise the context is used, but only if it
        // implements the interface; if it doesn't, listener stays null and both buttons do
        // nothing.
        if (listener == null) {
            listener = context as? PreviewPassExpiredListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_preview_pass_expired, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.preview_pass_expired_sign_in).setOnClickListener { listener?.onStartAuth() }
        view.findViewById<Button>(R.id.preview_pass_expired_skip).setOnClickListener { listener?.onSkip() }
        val logo = view.findViewById<ImageView>(R.id.preview_pass_expired_logo)
        // A null or empty appLogo leaves the logo view as it was inflated, and a failed config
        // load is only logged.
        configDisposable = dcgConfigRepository.getConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ config ->
                config.appLogo?.takeIf { it.isNotEmpty() }?.let { Picasso.with(logo.context).load(it).into(logo) }
            }, { Timber.e(it, "no config for the app logo") })
    }

    override fun onDestroyView() {
        configDisposable.dispose()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun getInstance(): PreviewPassExpiredFragment = PreviewPassExpiredFragment()
    }
}
