package com.privoza.delta.common.util

import java.util.concurrent.TimeUnit

/** Whole minutes in [seconds], rounded down, e.g. 90 gives 1. */
fun convertSecondIntoMinutes(seconds: Long): Long = TimeUnit.SECONDS.toMinutes(seconds)
