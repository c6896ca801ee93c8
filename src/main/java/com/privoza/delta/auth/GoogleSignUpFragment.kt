/*
 * Hosts the Google account screen as a fragment whose behaviour lives in injected lifecycle
 * observers. The graph builds it with the observer set. withArguments then stores the auth type,
 * source screen and activation code in the arguments bundle under the companion's keys. Those keys
 * match the @Named keys the delegate reads. The observers are attached in onCreate and detached in
 * onDestroy.
 */
package com.privoza.delta.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.dcgdelta.R
import javax.inject.Inject

/**
 * The Google account screen: its work is done by the observers its graph hands in
 * ([GoogleSignUpViewDelegate]), which follow the fragment's lifecycle.
 */
class GoogleSignUpFragment @Inject constructor(
    @ForFragment private val lifecycleObservers: Set<@JvmSuppressWildcards LifecycleObserver>
) : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observers follow the fragment's own lifecycle, not its view's. Each one therefore
        // sees onStart and onStop for every start and stop of the fragment.
        lifecycleObservers.forEach { lifecycle.addObserver(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_google_sign_up, container, false)

    override fun onDestroy() {
        // Detaching here leaves none of the observers tied to the lifecycle of a destroyed
        // fragment.
        lifecycleObservers.forEach { lifecycle.removeObserver(it) }
        super.onDestroy()
    }

    /**
     * Returns this same fragment so the call can be chained after injection. activationCode
     * defaults to an empty string, but a caller can still pass null, and sourceScreen may be null
     * too; either then goes into the bundle as null.
     */
    fun withArguments(authType: GoogleSignInAuthType, sourceScreen: String?, activationCode: String? = ""): GoogleSignUpFragment = apply {
        arguments = bundleOf(
            ARG_GOOGLE_SIGN_IN_AUTH_TYPE to authType,
            ARG_SOURCE_SCREEN to sourceScreen,
            ARG_ACTIVATION_CODE to activationCode
        )
    }

    companion object {
        const val TAG = "GoogleSignUpFragment"
        /** Must match this class's package and name. */
        const val QUALIFIED_NAME = "com.privoza.delta.auth.GoogleSignUpFragment"
        // The keys GoogleSignUpFragmentModule reads.
        const val ARG_GOOGLE_SIGN_IN_AUTH_TYPE = "ARG_GOOGLE_SIGN_IN_AUTH_TYPE"
        const val ARG_SOURCE_SCREEN = "SourceScreen"
        const val ARG_ACTIVATION_CODE = "ARG_ACTIVATION_CODE"
    }
}
