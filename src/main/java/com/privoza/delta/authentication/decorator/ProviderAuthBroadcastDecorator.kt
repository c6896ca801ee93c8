/*
 * Observer that asks authManager to check authentication, passing false, each time the observed
 * lifecycle reaches ON_RESUME.
 */
package com.privoza.delta.authentication.decorator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.authentication.AuthManager

class ProviderAuthBroadcastDecorator(private val authManager: AuthManager) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun registerReceiver() {
        authManager.checkAuthenticated(false)
    }
}
