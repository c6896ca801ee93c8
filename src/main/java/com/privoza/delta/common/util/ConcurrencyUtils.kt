package com.privoza.delta.common.util

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Waits up to [timeout] for the latch to open, as long as there is one; a timeout or an interrupt
 * is logged under [tag] and waiting just ends. Returns whether the latch opened.
 */
fun awaitQuietly(latch: CountDownLatch?, timeout: Long, unit: TimeUnit, tag: String): Boolean =
    latch.awaitQuietly(timeout, unit, tag)

/**
 * Waits up to [timeout] for the latch to open, as long as there is one; a timeout or an interrupt is logged under [tag] and
 * waiting just ends. Returns whether the latch opened.
 */
@JvmName("awaitLatchQuietly")
fun CountDownLatch?.awaitQuietly(timeout: Long, unit: TimeUnit, tag: String): Boolean =
    if (this == null) true else try {
        await(timeout, unit).also { opened -> if (!opened) Timber.w("%s: gave up waiting after %d %s", tag, timeout, unit) }
    } catch (interrupted: InterruptedException) {
        Timber.w(interrupted, "%s: interrupted while waiting", tag)
        Thread.currentThread().interrupt()
        false
    }
