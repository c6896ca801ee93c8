/*
 * Gathers for one pattern its rule and group details, a partial rule, start and end positions,
 * timings in milliseconds and in seconds, a value with action and receiver, and an interpret
 * state. Nothing here links the two timing fields, so each is set on its own.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern

import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.GroupDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.foxkit.rulesengine.states.InterpretState

data class PatternDetails(
    var ruleDetails: RuleDetails? = null,
    var partialRule: String? = null,
    var startPosition: Int = 0,
    var endPosition: Int = 0,
    var processTimeMilliSeconds: Long = 0,
    var processTimeSeconds: Double = 0.0,
    var value: String? = null,
    var valueAction: String? = null,
    var valueReceiver: String? = null,
    var pattern: InterpretState? = null,
    var groupDetails: GroupDetails? = null
) {

    /**
     * Prints only pattern, value, valueAction, partialRule, positions and timings, each between "'
     * " and " '", so startPosition 3 gives ",startPosition=' 3 '"; null fields print as null and
     * the text ends with ",}". ruleDetails, valueReceiver and groupDetails are left out, though
     * equals still compares them.
     */
    override fun toString(): String {
        return "PatternModel {" +
                "pattern=' " +
                pattern +
                " '" +
                ",value=' " +
                value +
                " '" +
                ",valueAction=' " +
                valueAction +
                " '" +
                ",partialRule=' " +
                partialRule +
                " '" +
                ",startPosition=' " +
                startPosition +
                " '" +
                ",endPosition=' " +
                endPosition +
                " '" +
                ",processTimeMilliSeconds=' " +
                processTimeMilliSeconds +
                " '" +
                ",processTimeSeconds=' " +
                processTimeSeconds +
                " '" +
                ",}"
    }
}
