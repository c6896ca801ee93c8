/*
 * Binds a showcase's countdown clock to a nullable date.
 */
package com.privoza.delta.home.showcase.view

import java.util.Date

interface ClockBinder {
    fun bind(clockDate: Date?)
}
