/*
 * Span calculation outcomes; only the over-estimated case carries data: whether the program is
 * inside the EPG window.
 */
package com.privoza.delta.modeladaptation.epg.model

sealed class CalculatedProgramSpanState {
    class OverEstimatedProgramSpanState(val isProgramInEpgWindow: Boolean) : CalculatedProgramSpanState()
    object ValidProgramSpanState : CalculatedProgramSpanState()
    object InvalidProgramSpanState : CalculatedProgramSpanState()
}
