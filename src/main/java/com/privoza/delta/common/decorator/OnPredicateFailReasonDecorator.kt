package com.privoza.delta.common.decorator

import io.reactivex.functions.Predicate

/**
 * A predicate that remembers whether its last test failed, and names the reason a failure stands
 * for ([failureReason]), so that a caller can tell which of several checks a value failed.
 */
abstract class OnPredicateFailReasonDecorator<T>(val failureReason: Int) : Predicate<T> {

    var hasFailed: Boolean = false
        private set

    abstract fun onTestPredicate(t: T): Boolean

    override fun test(t: T & Any): Boolean = onTestPredicate(t).also { hasFailed = !it }
}
