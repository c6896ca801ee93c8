/*
 * Implements ComscoreWrapper by passing the c2 id straight through to ComscoreCore and by setting
 * its opt-out from CcpaRepository's current answer.
 */
package com.privoza.delta.analytics.metrics.comscore

import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.common.FrontDoorPlugin
import javax.inject.Inject

class ComscoreWrapperImpl @Inject constructor(
    private val ccpaRepository: CcpaRepository,
    private val frontDoorPlugin: FrontDoorPlugin,
    private val comscoreCore: ComscoreCore
) : ComscoreWrapper {

    override var c2Id: String
        get() = comscoreCore.c2Id
        set(value) {
            comscoreCore.c2Id = value
        }

    override fun setPrivacyOptOut() {
        // Reads isOptedOut once per call, so a later CCPA change reaches comScore only when this
        // runs again.
        comscoreCore.optedOut = ccpaRepository.isOptedOut
    }

    override fun toString(): String = "ComscoreWrapperImpl(d2c=${frontDoorPlugin.isD2C})"
}
