/*
 * Shows a dialog that names the current TV provider from AuthManager and loads a success image
 * from the config; both of its buttons dismiss it. The watch-live button shows only when the TVE
 * feature flag is on and sets navigating first, so onDismiss calls navigateToScreen instead of
 * onActivationDismiss. Dependencies are injected in onAttach, which has to happen before
 * onViewCreated reads them.
 */
package com.privoza.delta.authentication.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.inject.getAuthenticationComponent
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import timber.log.Timber

/**
 * Confirms the TV provider sign-in: names the provider, then the user goes on where they were,
 * or (with TV provider sign-in on) straight to live TV.
 */
class ActivationConfirmationFragment : DialogFragment() {

    interface ActivationFragmentListener {
        fun onActivationDismiss()

        fun navigateToScreen()
    }

    @Inject lateinit var stringsProvider: StringProvider
    @Inject lateinit var dcgConfigRepository: DcgConfigRepository
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var featureFlagReader: FeatureFlagReader

    private var listener: ActivationFragmentListener? = null
    /**
     * Set only by the watch-live button; onDismiss reads it to choose which host call to make.
     */
    private var navigating = false
    private var configDisposable = Disposables.disposed()

    fun setActivationFragmentListener(listener: ActivationFragmentListener?) {
        this.listener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getAuthenticationComponent(context).inject(this)
        // A listener set before attach is kept; only when there is none does the activity serve,
        // if it implements the interface.
        if (listener == null) {
            listener = context as? ActivationFragmentListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_activation_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.activation_title).text = stringsProvider.getString(R.string.activation_confirmation_title)
        // The provider's display name fills the placeholder in the message string.
        view.findViewById<TextView>(R.id.activation_message).text =
            stringsProvider.getString(R.string.activation_confirmation_message, authManager.currentMvpdProviderDisplayName)
        view.findViewById<Button>(R.id.activation_continue).setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.activation_watch_live).apply {
            // GONE rather than INVISIBLE, so the hidden button takes up no space in the layout.
            visibility = if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) View.VISIBLE else View.GONE
            setOnClickListener {
                navigating = true
                dismiss()
            }
        }
        val image = view.findViewById<ImageView>(R.id.activation_image)
        // The image loads only when the config holds a non-empty URL; otherwise the view keeps
        // what the layout gives it. Results arrive on the main thread because they touch the view,
        // and a config error is only logged.
        configDisposable = dcgConfigRepository.getConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ config ->
                config.authSuccessImage.takeIf { it.isNotEmpty() }?.let { Picasso.with(image.context).load(it).into(image) }
            }, { Timber.e(it, "no config for the sign-in image") })
    }

    override fun onDestroyView() {
        // Disposing here keeps a late config result from loading into a view that is already gone.
        configDisposable.dispose()
        super.onDestroyView()
    }

    /** However the dialog goes away, the host is told where to go next. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // super runs first. navigating then picks one of the two host calls, and with no listener
        // nothing is called.
        if (navigating) listener?.navigateToScreen() else listener?.onActivationDismiss()
    }

    companion object {
        private const val ARG_SOURCE = "source"

        @JvmStatic
        fun getInstance(source: String): ActivationConfirmationFragment = ActivationConfirmationFragment().apply {
            arguments = Bundle().apply { putString(ARG_SOURCE, source) }
        }
    }
}
