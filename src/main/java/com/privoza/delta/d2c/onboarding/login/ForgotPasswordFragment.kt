package com.privoza.delta.d2c.onboarding.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.d2c.R
import javax.inject.Inject
import javax.inject.Provider

/**
 * The forgot-password form. Its view delegate does the work; the set is read in onCreate because
 * the delegate itself needs this fragment.
 */
@FragmentScope
class ForgotPasswordFragment @Inject constructor(
    @ForFragment private val lifecycleObservers: Provider<Set<@JvmSuppressWildcards LifecycleObserver>>
) : Fragment(R.layout.fragment_forgot_password) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleObservers.get().forEach(lifecycle::addObserver)
    }
}
