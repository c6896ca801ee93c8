/*
 * Starts the heartbeat in onStart only when the concurrency feature flag is on and ACMManager
 * reports a provider user, and reads the app id from the config first. It stops the heartbeat in
 * onStop. The monitoring flag records whether onStart got that far, so onStop disposes and calls
 * stop only for a heartbeat this fragment began. An error from either the config load or the
 * heartbeat reaches the host as a conflict, with STATE_CONFLICT and the error's message.
 */
package com.privoza.delta.authentication.concurrency

import android.content.Context
import androidx.fragment.app.Fragment
import com.privoza.delta.authentication.inject.getAuthenticationComponent
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.configuration.inject.getConfigComponent
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.inject.getCmsComponent
import io.reactivex.disposables.Disposables
import timber.log.Timber

/**
 * A fragment without a view that runs the concurrency monitoring heartbeat while its host is
 * started, and tells the host when the service reports a conflict.
 */
class AdobeConcurrencyMonitoringFragment : Fragment() {

    interface ACMListener {
        fun onACMConflictOccurred(stateType: Int, acmMessages: ArrayList<String>)
    }

    private var listener: ACMListener? = null
    /**
     * Starts out already disposed, so disposing it before any heartbeat has run does nothing.
     */
    private var heartbeat = Disposables.disposed()
    private var monitoring = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = parentFragment as? ACMListener ?: context as? ACMListener
    }

    override fun onStart() {
        super.onStart()
        val context = requireContext()
        if (!context.getCmsComponent().getFeatureFlagReader().isFeatureEnabled(FeatureFlagKey.CONCURRENCY_MONITORING_ENABLED)) {
            return
        }
        val acmManager = getAuthenticationComponent(context).acmManager
        if (!acmManager.isMonitoringRequired) {
            return
        }
        monitoring = true
        // The fragment itself is the lifecycle owner given to the heartbeat. A missing concurrency
        // section gives an empty app id, and the metadata callback always answers an empty map.
        heartbeat = getConfigComponent(context).getDcgConfigRepository().getConfig()
            .flatMapCompletable { config ->
                acmManager.start(this, config.concurrencyMonitoring?.appId.orEmpty()) { emptyMap() }
            }
            .observeOn(AppSchedulerProvider.ui())
            .subscribe(
                { Timber.d("concurrency monitoring started") },
                { error ->
                    Timber.w(error, "concurrency conflict")
                    // Delivered on the UI thread; a null error message becomes an empty string in
                    // the one-element list.
                    listener?.onACMConflictOccurred(STATE_CONFLICT, arrayListOf(error.message.orEmpty()))
                }
            )
    }

    override fun onStop() {
        if (monitoring) {
            monitoring = false
            heartbeat.dispose()
            getAuthenticationComponent(requireContext()).acmManager.stop()
                .subscribe({}, { Timber.w(it, "could not stop concurrency monitoring") })
        }
        super.onStop()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    companion object {
        const val TAG = "AdobeConcurrencyMonitoringFragment"

        /** The state the service puts a session in when the account plays too many streams. */
        const val STATE_CONFLICT = 1

        @JvmStatic
        fun newInstance() = AdobeConcurrencyMonitoringFragment()
    }
}
