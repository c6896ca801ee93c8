/*
 * Mutable record of the inputs and results of one program's span calculation. updateValues
 * overwrites most fields in one call and returns the same instance.
 */
package com.privoza.delta.modeladaptation.epg.model

import java.util.Date

class SpanCalculationMetadata {
    var calculatedProgramSpan: Int = 0
    var availableRowSpan: Int = 0
    /**
     * Not set by updateValues, so it keeps its earlier value across calls.
     */
    var rowSpan: Int = 0
    var programWindow: TimingWindow = TimingWindow()
    var epgWindow: TimingWindow = TimingWindow()
    var callSign: String = ""
    var programTitle: String = ""
    var previousProgramTime: Date = Date()


    /**
     * Returns this, so the call can be chained or passed on directly.
     */
    fun updateValues(callSign: String, programTitle: String, programWindow: TimingWindow, epgWindow: TimingWindow,
                     calculatedProgramSpan: Int, availableSpan: Int, previousProgramTime: Date): SpanCalculationMetadata {
        this.callSign = callSign
        this.programTitle = programTitle
        this.programWindow = programWindow
        this.epgWindow = epgWindow
        this.calculatedProgramSpan = calculatedProgramSpan
        this.availableRowSpan = availableSpan
        this.previousProgramTime = previousProgramTime
        return this
    }
}
