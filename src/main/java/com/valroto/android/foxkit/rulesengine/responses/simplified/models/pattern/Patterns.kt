/*
 * Sorts pattern detail groups into a valid list and an invalid list.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern

class Patterns {

    var validPatterns: List<List<PatternDetails>> = mutableListOf()
    var invalidPatterns: List<List<PatternDetails>> = mutableListOf()
}
