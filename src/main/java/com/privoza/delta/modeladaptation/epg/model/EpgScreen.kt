/*
 * Holds a live TV screen with its look-ahead hour count.
 */
package com.privoza.delta.modeladaptation.epg.model

import com.privoza.delta.network.model.shared.AbstractScreen

data class EpgScreen(val liveTvScreen: AbstractScreen, val lookAheadHours: Int)
