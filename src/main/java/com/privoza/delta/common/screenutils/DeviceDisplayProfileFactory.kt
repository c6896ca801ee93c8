/*
 * Works out which artwork profile fits the current screen.
 */
package com.privoza.delta.common.screenutils

interface DeviceDisplayProfileFactory {
    fun calculateScreenProfile(): DeviceDisplayProfile
}
