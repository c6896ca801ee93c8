package com.privoza.delta.d2c.onboarding

/** Told when the payment step finds the user already subscribed (bought or restored). */
interface SubscriptionListener {
    fun onSubscriptionFound()
}
