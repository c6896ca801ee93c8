/*
 * Applies rule actions that write into a reduced JSON object. Store and set turn a literal or a
 * braced path into a JSON value, nest it under a dotted key and merge the top key in through
 * Utils.addOrAppend; return-object copies an embedded object under one key. Path lookups match
 * keys case-insensitively and select array elements by bracketed index.
 */
package com.valroto.android.foxkit.rulesengine.evaluator

import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.foxkit.rulesengine.states.InterpretState
import com.valroto.android.foxkit.rulesengine.utils.Utils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

class ActionHandler {
    /**
     * Stores the object found at pattern.valueReceiver in the original JSON under the trimmed
     * operand value; Gson replaces any existing member with that key.
     */
    fun handleReturnObjectConditionAction(
        pattern: PatternDetails,
        operand: InterpretState.ValueState,
        reducedObject: JsonObject,
        originalJson: JsonObject
    ) {
        reducedObject.add(
            "${operand.value}".trim(),
            Utils.getEmbeddedObject(
                "${pattern.valueReceiver}",
                originalJson
            )
        )
    }

    fun handleSetAction(
        operand: InterpretState.ValueState,
        value: InterpretState.ValueState,
        reducedObject: JsonObject,
        originalJson: JsonObject
    ) {
        handleStoreAction(operand, value, reducedObject, originalJson)
    }

    fun handleStoreAction(
        operand: InterpretState.ValueState,
        value: InterpretState.ValueState,
        reducedObject: JsonObject,
        originalJson: JsonObject,
    ) {
        val keysToFetchValueForPreviousSecond =
            "${value.value}".removeSurrounding("{", "}")

        // Literals are typed in order: an Int ("42" becomes 42, but "99999999999" overflows
        // toIntOrNull and stays a string), null, booleans in any case, a braced path, then any
        // other text as an untrimmed string.
        val parseAnalyzedValue: JsonElement? = if ("${value.value}"
                .trim()
                .toIntOrNull() != null
        ) {
            JsonPrimitive("${value.value}".trim().toInt())
        } else if ("${value.value}".trim().equals("null", ignoreCase = true)) {
            null

        } else if ("${value.value}".trim().equals("true", ignoreCase = true)) {
            JsonPrimitive(true)
        } else if ("${value.value}".trim().equals("false", ignoreCase = true)) {
            JsonPrimitive(false)

        } else if ("${value.value}".trim().startsWith('{') &&
            "${value.value}".trim().endsWith('}')
        ) {
            // For "{item.videos[1].id}" the segments are item, videos[1] and id; the first is
            // dropped, so the lookup starts at the root of the original JSON.
            val sequenceToFetchPreviousSecondValue =
                keysToFetchValueForPreviousSecond.split(".")

            getValueFromJson(
                sequenceToFetchPreviousSecondValue.subList(
                    1,
                    sequenceToFetchPreviousSecondValue.size
                ),
                originalJson
            )
        } else {
            JsonPrimitive("${value.value}")
        }

        // For operand "a.b.c" and value 5, the reversed keys c, b, a build {"b":{"c":5}}, which
        // comes back paired with "a".
        val treeReversed = "${operand.value}".trim().split(".").reversed()
        val reversedTree = buildJsonObject(treeReversed, parseAnalyzedValue)
        val deepestObject = reversedTree.second

        // A null value under a single-segment key adds nothing; with deeper keys Gson stores
        // JsonNull inside the wrapper, so "a.b" set to null still adds {"b":null} under a.
        if (deepestObject != null) {
            Utils.addOrAppend(
                reducedObject,
                reversedTree.first.trim(),
                deepestObject
            )
        }
    }

    /**
     * Returns null whenever a segment's key is absent, the current element is not an object, or an
     * index falls outside the array.
     */
    private fun getValueFromJson(
        sequenceOfValues: List<String>,
        jsonElement: JsonElement
    ): JsonElement? {
        if (sequenceOfValues.isEmpty()) {
            return jsonElement
        }

        val parsedValue = sequenceOfValues[0]

        val valueAndIndexPair = getValueAndIndexIfPresent(parsedValue)

        val unbracketedValue = valueAndIndexPair.first
        val index = valueAndIndexPair.second
        if (jsonElement is JsonObject && Utils.hasAttributeIgnoringCase(
                jsonElement,
                unbracketedValue
            )
        ) {
            val value =
                Utils.getValueIgnoringCase(jsonElement, listOf(unbracketedValue))

            if (value is JsonArray) {
                if(sequenceOfValues.size == 1) {
                    return value
                } else {
                    // An array segment that has no brackets and is not the last segment takes
                    // element 0.
                    return getValueFromJson(
                        sequenceOfValues.subList(
                            1,
                            sequenceOfValues.size
                        ), value.elementAtOrNull(index ?: 0) ?: return null
                    )
                }
            } else if (value != null) {
                return getValueFromJson(
                    sequenceOfValues.subList(1, sequenceOfValues.size),
                    value
                )
            }
        }

        return null
    }

    /**
     * Removes every [n] group and keeps the last number, so "ids[2]" gives ("ids", 2), "a[1][3]"
     * gives ("a", 3), and "ids" gives ("ids", null).
     */
    private fun getValueAndIndexIfPresent(value: String): Pair<String, Int?> {
        var index: Pair<String, Int?> = Pair("", null)

        val regex = Regex("\\[[0-9]+\\]")

        // Strip bracketed indexes such as [2], keeping the number as the index
        val result = regex.replace(value) { matchResult ->
            val capturedIndex = matchResult.value.removeSurrounding("[", "]")
            index = index.copy(second = capturedIndex.toIntOrNull())
            ""
        }
        index = index.copy(first = result)

        return index
    }

    private fun buildJsonObject(
        objectKeys: List<String>,
        jsonValue: JsonElement?
    ): Pair<String, JsonElement?> {
        return if (Utils.hasOneElement(objectKeys)) {
            if (jsonValue is JsonObject) {
                Pair(
                    objectKeys[0],
                    jsonValue.asJsonObject
                )
            } else {
                Pair(objectKeys[0], jsonValue)
            }
        } else {
            buildJsonObject(
                objectKeys.subList(1, objectKeys.size), JsonObject().apply {
                    add(objectKeys[0], jsonValue)
                })
        }
    }
}
