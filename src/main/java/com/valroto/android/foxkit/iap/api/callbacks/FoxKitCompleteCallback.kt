package com.valroto.android.foxkit.iap.api.callbacks

/**
 * Interface which represents a callback upon completion of an action.
 * Will be invoked to let the caller know the action has completed.
 *
 */
interface FoxKitCompleteCallback<T> {
    /**
     * Called with the result of type T once the action has completed.
     */
    fun onComplete(response: T)
}
