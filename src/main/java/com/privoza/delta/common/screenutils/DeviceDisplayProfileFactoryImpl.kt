/*
 * Picks the display profile from the current configuration: smallest width decides tablet or not,
 * then orientation splits the cases.
 */
package com.privoza.delta.common.screenutils

import android.content.res.Resources
import com.privoza.delta.common.util.isLandscape
import com.privoza.delta.common.util.isTablet
import javax.inject.Inject

class DeviceDisplayProfileFactoryImpl @Inject constructor(
    private val resources: Resources
) : DeviceDisplayProfileFactory {

    /** From the current configuration; a phone held sideways has no profile of its own. */
    override fun calculateScreenProfile(): DeviceDisplayProfile = when {
        resources.isTablet() && resources.isLandscape() -> DeviceDisplayProfile.TabletLandscape
        resources.isTablet() -> DeviceDisplayProfile.TabletPortrait
        // Only non-tablets reach this line, so a portrait screen here is a phone; e.g. 360dp
        // smallest width in portrait gives PhonePortrait.
        !resources.isLandscape() -> DeviceDisplayProfile.PhonePortrait
        else -> DeviceDisplayProfile.Undefined
    }
}
