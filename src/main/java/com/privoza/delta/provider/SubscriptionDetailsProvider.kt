package com.privoza.delta.provider

/**
 * What analytics knows of the user's subscription: whether there is one and what it is.
 */
interface SubscriptionDetailsProvider {

    /** Null until the subscription service has answered once on this device. */
    fun isUserSubscribed(): Boolean?

    /** The names of the subscribed packages, comma separated; "" when there are none. */
    fun getSubscribedPackages(): String
}
