/*
 * Watches a preferences flag and, when it turns true, signs in through the profile account
 * interactor with fixed credentials for debug UI tests. The lifecycle drives it: ON_CREATE
 * attaches the preference listener, and ON_DESTROY detaches it and disposes the last login
 * subscription.
 */
package com.privoza.delta.profile.test

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import javax.inject.Named

private const val MOCK_PREF_KEY_USER_EMAIL = "MOCK_PREF_KEY_USER_EMAIL"

/**
 * Logs in with a mock account when the mock e-mail preference is switched on, for debug UI tests.
 */
@ApplicationScope
class ProfileUITestLoginHelper @Inject constructor(
    @Named(".ProfileManagerPrefs") private val sharedPrefs: SharedPreferences,
    private val profileAccountInteractor: ProfileAccountInteractor
) : LifecycleObserver, OnSharedPreferenceChangeListener {

    /**
     * Starts as an already-disposed handle, so the dispose call in onDestroy does nothing if no
     * login was ever started.
     */
    private var disposable: Disposable = Disposables.disposed()


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        sharedPrefs.registerOnSharedPreferenceChangeListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(this)
        disposable.dispose()
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        // Only the mock e-mail key triggers work; any other key, or null, is ignored.
        when (key) {
            MOCK_PREF_KEY_USER_EMAIL -> {
                // Reads the injected prefs rather than the callback argument, and a missing value
                // counts as false.
                val userInput = sharedPrefs.getBoolean(MOCK_PREF_KEY_USER_EMAIL, false)
                when (userInput) {
                    true -> {
                        // Each switch to true starts a new login, and only the latest subscription
                        // is kept; both success and error are ignored.
                        disposable = profileAccountInteractor.loginWithEmail("tester@mail.example", "PASSWORD_PLACEHOLDER")
                            .subscribe({ }, { })
                    }

                    false -> {
                        // Nop
                    }
                }
            }
        }
    }
}
