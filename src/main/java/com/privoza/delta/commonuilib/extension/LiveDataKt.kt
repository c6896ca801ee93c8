/*
 * Extensions that fire a MutableLiveData with null, read a Boolean LiveData as a plain Boolean,
 * and combine two or three LiveData sources into one. Each zip keeps the latest value and a "has
 * emitted" flag per source in locals captured by the MediatorLiveData callbacks. After every
 * source has emitted once, any later emission re-emits the whole tuple.
 */
package com.privoza.delta.commonuilib.extension

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/**
 * Sets the value to null, so observers are notified with null as the signal.
 */
@MainThread
fun <T> MutableLiveData<T>.call() {
    value = null
}

fun LiveData<Boolean>.booleanValue(): Boolean {
    // Null or false both give false.
    return (value == true)
}

fun <A, B> LiveData<A>.zip(b: LiveData<B>): LiveData<Pair<A, B>> {

    val data = MediatorLiveData<Pair<A, B>>()
    var lastA: A? = null
    var lastB: B? = null
    // A separate flag is needed because null is a valid emission and cannot mean "not yet
    // emitted".
    var wasSetLastA = false
    var wasSetLastB = false

    // Example: a emits 1, so nothing is sent; b emits "x", giving (1, "x"); a emits 2, giving (2,
    // "x").
    fun update() {
        if (wasSetLastA && wasSetLastB)
            @Suppress("UNCHECKED_CAST")
            data.value = Pair(lastA as A, lastB as B)
    }

    data.addSource(this) { a: A? ->
        lastA = a
        wasSetLastA = true
        update()
    }

    data.addSource(b) { b2: B? ->
        lastB = b2
        wasSetLastB = true
        update()
    }

    return data
}

fun <A, B, C> LiveData<A>.zip(b: LiveData<B>, c: LiveData<C>): LiveData<Triple<A, B, C>> {

    val data = MediatorLiveData<Triple<A, B, C>>()
    var lastA: A? = null
    var lastB: B? = null
    var lastC: C? = null
    var wasSetLastA = false
    var wasSetLastB = false
    var wasSetLastC = false

    fun update() {
        if (wasSetLastA && wasSetLastB && wasSetLastC)
            @Suppress("UNCHECKED_CAST")
            data.value = Triple(lastA as A, lastB as B, lastC as C)
    }

    data.addSource(this) { a: A? ->
        lastA = a
        wasSetLastA = true
        update()
    }

    data.addSource(b) { b2: B? ->
        lastB = b2
        wasSetLastB = true
        update()
    }

    data.addSource(c) { c2: C? ->
        lastC = c2
        wasSetLastC = true
        update()
    }

    return data
}
