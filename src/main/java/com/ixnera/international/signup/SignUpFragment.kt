/*
 * Fragment for the sign-up layout, created by constructor injection in fragment scope. Its
 * collaborators come as Providers and are resolved only when used: on create for the observers,
 * and on each configuration change for the view delegate.
 */
package com.ixnera.international.signup

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.ixnera.international.R
import javax.inject.Inject
import javax.inject.Provider

@FragmentScope
class SignUpFragment @Inject constructor(
    private val viewDelegate: Provider<SignUpViewDelegate>,
    @ForFragment private val lifecycleObservers: Provider<Set<LifecycleObserver>>
) : Fragment(R.layout.fragment_fni_sign_up) {

    companion object {
        const val QUALIFIED_NAME = "com.ixnera.international.signup.SignUpFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observers are added inside onCreate, so they still get this fragment's ON_CREATE
        // event, which Fragment dispatches after onCreate returns.
        lifecycleObservers.get().forEach(lifecycle::addObserver)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewDelegate.get().onConfigurationChanged()
    }
}
