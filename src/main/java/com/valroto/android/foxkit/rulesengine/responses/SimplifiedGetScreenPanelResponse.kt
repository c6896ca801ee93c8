/*
 * Pairs a list of ScreenPanel values with a Patterns value, both defaulting to empty, and treats
 * itself as empty when equal to the shared default instance.
 */
package com.valroto.android.foxkit.rulesengine.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.Patterns
import com.valroto.android.foxkit.rulesengine.responses.simplified.screenpanel.ScreenPanel

data class SimplifiedGetScreenPanelResponse(val evaluatedScreenPanels: List<ScreenPanel> = emptyList(),
                                            val originalPatterns: Patterns = Patterns()) : EmptyStateInfo {

    /**
     * Relies on data-class equals, so both fields must equal their defaults.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = SimplifiedGetScreenPanelResponse()
    }
}
