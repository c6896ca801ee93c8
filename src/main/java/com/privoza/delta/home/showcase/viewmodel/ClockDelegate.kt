package com.privoza.delta.home.showcase.viewmodel

import java.util.Date

/**
 * The date a showcase counts down to; null shows no clock.
 */
interface ClockDelegate {
    val clockDate: Date?

    companion object {
        val EMPTY: ClockDelegate = object : ClockDelegate {
            override val clockDate: Date? = null
        }
    }
}
