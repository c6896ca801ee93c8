/*
 * Lifecycle-aware activity helpers: one skips showing a dialog once the activity is finishing, and
 * the other reruns a coroutine block.
 */
package com.privoza.delta.commonuilib.extension

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun Activity.runDialogShow(show: () -> Unit) {
    if (isFinishing.not()) {
        show()
    }
}

fun AppCompatActivity.launchAndRepeatWithViewLifecycle(
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return lifecycleScope.launch {
        // repeatOnLifecycle cancels the block when the lifecycle drops below minActiveState and
        // starts it again when the state is reached.
        lifecycle.repeatOnLifecycle(minActiveState) {
            block()
        }
    }
}
