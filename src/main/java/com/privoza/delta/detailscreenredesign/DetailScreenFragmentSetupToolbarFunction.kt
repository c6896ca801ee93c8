/*
 * Wraps a fragment's showActionBar as a one-argument function, so callers that take a (Boolean) ->
 * Any? can forward a Boolean to it.
 */
package com.privoza.delta.detailscreenredesign

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DetailScreenFragmentSetupToolbarFunction(receiver: DetailScreenFragment) :
    FunctionReferenceImpl(1, receiver, DetailScreenFragment::class.java, "showActionBar", "showActionBar(Z)V", 0), Function1<Boolean, Any?> {

    override fun invoke(p1: Boolean) {
        (receiver as DetailScreenFragment).showActionBar(p1)
    }
}
