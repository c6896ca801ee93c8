/*
 * Extensions for fragments and lifecycle owners: find a fragment's host as a given type by
 * checking the parent fragment and then the activity, show a debug toast, launch coroutines that
 * restart on lifecycle changes, and build fragment-scoped ViewModel lazies.
 */
package com.privoza.delta.commonuilib.extension

import android.app.Activity
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privoza.delta.extension.showNotYetImplementedToastIfDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Only the direct parent fragment is checked, not fragments further up; if it doesn't match, the
 * activity is tried, and null means neither matched.
 */
fun <T> Fragment.getParentAs(clazz: Class<T>): T? {
    return if (clazz.isInstance(parentFragment)) {
        parentFragment as T
    } else {
        getParentAs(activity, clazz)
    }
}

@Throws(Exception::class)
inline fun <reified T> Fragment.getParentAs(): T {
    // Throws instead of returning null.
    return getParentAs(T::class.java) ?: throw Exception("Cannot able to get the parent of ${javaClass.name} as ${T::class.java.name}")
}

private fun <T> getParentAs(activity: Activity?, clazz: Class<T>): T? {
    // isInstance is false for null, so a detached fragment gets null here.
    return if (!clazz.isInstance(activity)) null else activity as T
}

fun Fragment?.showNotYetImplementedToastIfDebug(customMessage: String? = null) {
    this?.context?.showNotYetImplementedToastIfDebug(customMessage)
}

fun LifecycleOwner.launchAndRepeat(minActiveState: Lifecycle.State = Lifecycle.State.STARTED, block: suspend CoroutineScope.() -> Unit) =
    lifecycleScope.launch {
        // Cancels block when the state drops below minActiveState and restarts it when the state
        // returns, until the lifecycle is destroyed.
        lifecycle.repeatOnLifecycle(minActiveState) {
            block()
        }
    }

/**
 * viewLifecycleOwner throws when there is no view, so call this only while the view exists.
 */
fun Fragment.launchAndRepeatWithViewLifecycle(minActiveState: Lifecycle.State = Lifecycle.State.STARTED, block: suspend CoroutineScope.() -> Unit) =
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            block()
        }
    }

fun LifecycleOwner.launch(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch {
    block()
}

@MainThread
inline fun <reified VM : ViewModel> Fragment.defaultViewModels(): Lazy<VM> {
    // Factory and store are taken when this is called, not when the lazy is first read
    val factory = defaultViewModelProviderFactory
    // viewModelStore throws for a detached fragment, so this must run after attachment.
    val store = viewModelStore
    return createViewModelLazy(VM::class, { store }, { factory })
}
