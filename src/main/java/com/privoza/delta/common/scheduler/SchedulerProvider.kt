/*
 * Supplies the RxJava schedulers for UI, io and computation work.
 */
package com.privoza.delta.common.scheduler

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun ui(): Scheduler
    fun io(): Scheduler
    fun computation(): Scheduler
}
