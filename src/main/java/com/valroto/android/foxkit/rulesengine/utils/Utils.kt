package com.valroto.android.foxkit.rulesengine.utils

import android.os.Build
import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.rulesengine.evaluator.enums.ConditionStartType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.ConnectorType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.OperatorType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.getConnectorOperatorSetOf
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.GroupDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.GroupPosition
import com.valroto.android.foxkit.rulesengine.states.InterpretState
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.EnumSet
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import java.util.Stack
import java.util.TimeZone
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import java.util.stream.IntStream

object Utils {

    /**
     * Shared by the recursive search helpers. Each helper stores its match here and returns this
     * field.
     */
    private var embeddedObject: JsonObject? = null

    /**
     * Utility function to check if a string (rule) contains pattern value
     *
     * @param rule, the string to be checked
     * @param patternValue, the sample string pattern to be checked
     *
     * @return true, if the [rule] contains [patternValue]. Otherwise, returns false.
     */
    fun checkIfContains(rule: String?, patternValue: String): Boolean {
        // A null or blank rule gives false. Otherwise both sides are lowercased with the default
        // locale, so an empty patternValue matches any non-blank rule.
        return if (rule != null && rule.trim().isNotEmpty()) {
            rule.lowercase(Locale.getDefault()).contains(patternValue.lowercase(Locale.getDefault()))
        } else false
    }

    /**
     * Utility function to get a dynamic partialRule
     *
     * @param partialRule String. the partial rule to evaluate if it contains a pattern
     * @param patternValue String. the pattern to check on [partialRule]
     * @param tempEndPosition Int. the temporary end position of the matched pattern
     *
     * @return [partialRule] in lowercase up to [tempEndPosition] + 1 + [patternValue]'s length
     */
    fun getDynamicPartialRule(
        partialRule: String,
        patternValue: String,
        tempEndPosition: Int = 0
    ): String {
        // For "a and b" with tempEndPosition 1 and pattern "and", endIndex is 5 and the result is
        // " and". When endIndex passes the last index, the rest of the string is taken.
        // tempEndPosition must lie within 0..length, or substring throws.
        val endIndex = tempEndPosition + 1 + patternValue.length
        return if (endIndex in 0..partialRule.lastIndex) {
            partialRule
                .substring(tempEndPosition, endIndex)
                .lowercase(Locale.getDefault())
        } else {
            partialRule
                .substring(tempEndPosition, partialRule.length)
                .lowercase(Locale.getDefault())
        }
    }

    /**
     * Takes and returns up to the first white space of a string
     *
     * @param partialRule String to be searched
     *
     * @return The first word of a string
     */
    fun getFirstWord(partialRule: String): String {
        // startIndex is the count of leading whitespace. The space is found in the trimmed text,
        // so it is shifted back by that count. For "  foo bar", startIndex is 2, the space is at
        // 3, and the result is "foo". Only ' ' separates words; with none, the input is returned
        // untrimmed.
        var startIndex = partialRule.indexOf(partialRule.trim())
        val whiteSpaceIndex = partialRule.trim().indexOf(' ')

        return if (whiteSpaceIndex > -1) {
            partialRule
                .substring(startIndex, whiteSpaceIndex + startIndex)
                .trim { it <= ' ' }
        } else partialRule
    }

    /**
     * Returns value of the remaining partial rule
     *
     * @param rule, the complete rule to be checked
     * @param prevRuleEndPosition, the previous index of the matched pattern
     *
     * @return The remaining partial rule
     */
    fun getPartialRule(rule: String, prevRuleEndPosition: Int?): String {
        // A null position starts from the beginning, and a position at or past the end gives "". A
        // negative position throws.
        val startPosition = prevRuleEndPosition ?: 0
        return (if (startPosition < rule.length)
            rule.substring(startPosition, rule.length)
                .lowercase(Locale.getDefault())
        else
            "")
    }

    /**
     * Method to get the value being received from embedded variable
     *
     * @param partialRule, the substring of the complete rule to be evaluated if
     * it contains nested variables
     *
     * @return the value being received from the embedded variable
     * ex. if partialRule is ERROR_MESSAGES{{}}:MESSAGES, this returns ERROR_MESSAGES.
     * Otherwise, null.
     */
    fun getValueReceived(partialRule: String): String? {
        return if (
            ruleContainsNestedVariables(partialRule) &&
            partialRule.contains(":")
        ) {
            // For "ERROR_MESSAGES{{}}:MESSAGES", the text before the first ':' is
            // "ERROR_MESSAGES{{}}". Removing brackets, parentheses and braces leaves
            // "ERROR_MESSAGES".
            partialRule
                .split(":")[0]
                .replace("[\\[\\](){}]".toRegex(), "")
                .trim()
        } else null
    }

    /**
     * Method to get the embedded variable in a nested pattern
     *
     * @param partialRule, the substring of the complete rule to be evaluated
     * if it contains nested variables
     *
     * @return the embedded variable in a nested pattern, taken from the last {
     * up to and including the first }. Otherwise, null.
     */
    fun getEmbeddedVariable(partialRule: String): String? {
        return if (
            ruleContainsNestedVariables(partialRule) &&
            partialRule.contains(":")
        ) {
            val listLeftBrackets = indicesOf(partialRule, '{')
            val listRightBrackets = indicesOf(partialRule, '}')
            // Takes from the last '{' to just past the first '}'. For "A{{b}}:c", the last '{' is
            // at 2 and the first '}' ends at 5, giving "{b}". The last '{' must come before the
            // first '}', or substring throws.
            val startingIndex = listLeftBrackets.last
            val endingIndex = listRightBrackets.first
            partialRule.substring(startingIndex, endingIndex)
        } else null
    }

    /**
     * Method to get the embedded object attribute from jsonObject by using its target key
     *
     * @param targetKey, the target key of the embedded object attribute to be obtained
     *
     * @return the embedded object attribute associated with the target key
     */
    fun getEmbeddedObject(targetKey: String, source: JsonObject): JsonObject? =
        searchForEmbeddedValueUsingTargetKey(
            targetKey = targetKey,
            source = source
        )

    private fun searchForEmbeddedValueUsingTargetKey(
        targetKey: String,
        source: JsonObject
    ): JsonObject? {
        embeddedObject = null
        try {
            for ((key, value) in source.entrySet()) {
                // Keys match ignoring case. Each entry is searched in full before the next one, so
                // a nested match under an earlier key wins over a direct match under a later key.
                if (targetKey.equals(key, true)) {
                    val foundObject = source[key]
                    embeddedObject = constructObject(key, foundObject)
                    break
                } else {
                    // A null from the descent moves on to the next entry. The first non-null
                    // result ends the loop.
                    embeddedObject = traverseHorizontally(targetKey, value) ?: continue
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e("RulesEngine", e.message, e)
        }

        return embeddedObject
    }

    private fun traverseHorizontally(targetKey: String, source: JsonElement): JsonObject? {
        // The element's shape is checked by reparsing its JSON text. Arrays are searched only
        // through their object elements, so an array directly inside an array is not entered.
        // Primitives and nulls are skipped.
        if (JsonParser.parseString(source.toString()).isJsonArray) {
            val newSource = Gson().fromJson(
                source,
                JsonArray::class.java
            )
            for (element in 0 until newSource.size()) {
                if (JsonParser.parseString(newSource[element].toString()).isJsonObject) {
                    val sourceObject = newSource[element].asJsonObject
                    val response = traverseJsonObject(targetKey, sourceObject)
                    if (response != null) {
                        embeddedObject = response
                        break
                    }
                }
            }
        } else if (JsonParser.parseString(source.toString()).isJsonObject) {
            val newSource = Gson().fromJson(
                source,
                JsonObject::class.java
            )
            val response = traverseJsonObject(targetKey, newSource)
            if (response != null) {
                embeddedObject = response
            }
        }

        return embeddedObject
    }

    private fun traverseJsonObject(targetKey: String, source: JsonObject): JsonObject? {
        for ((key, value) in source.entrySet()) {
            if (targetKey.equals(key, true)) {
                val foundObject = source[key]
                embeddedObject = constructObject(key, foundObject)
                break
            } else {
                val searchResult = traverseHorizontally(targetKey, value) ?: continue
                embeddedObject = searchResult
                break
            }
        }

        return embeddedObject
    }

    /**
     * Keeps the key as it appears in the source. Key "Errors" with value [1] becomes
     * {"Errors":[1]}.
     */
    private fun constructObject(key: String, value: JsonElement): JsonObject {
        val newObject = JsonObject()
        newObject.add(key, value)
        return newObject
    }

    /**
     * Method to calculate the temporary start position of the matched pattern
     */
    fun calculateTempStartPos(partialRule: String, patternOption: String): Int =
        partialRule.lowercase(Locale.getDefault()).trim().indexOf(patternOption)

    /**
     * Method to calculate the temporary end position of the matched pattern
     */
    fun calculateTempEndPos(
        rule: String,
        tempStartPos: Int,
        patternOptionLength: Int,
        previousEndPos: Int = 0
    ): Int {
        // The extra 1 is added only after a previous match, and only while previousEndPos + length
        // + 1 still fits in the rule. With tempStartPos 4 and length 3, previousEndPos 5 in a
        // 20-character rule gives 8, and previousEndPos 0 gives 7.
        val isEndPosLengthValid = previousEndPos + patternOptionLength + 1 <= rule.length
        return tempStartPos + if (isEndPosLengthValid && previousEndPos > 0)
            patternOptionLength + 1
        else {
            patternOptionLength
        }
    }

    /**
     * Method to get the value from JsonObject ignoring the case of its key/s
     * @param keys, List<String> representing keys of value to be obtained from [JsonObject]
     *
     * @return the value from [JsonObject] based on the [keys]
     */
    fun getValueIgnoringCase(jsonObject: JsonObject, keys: List<String>): JsonElement? {
        // keys must not be empty, or first() throws. Every key but the last must name an object,
        // or asJsonObject throws. For keys ["a","B"] on {"A":{"b":1}}, this returns 1.
        val nextKey = keys.first()
        for (key in jsonObject.keySet()) {
            if (key.equals(nextKey, true)) {
                return if (hasOneElement(keys)) {
                    jsonObject.get(key)
                } else {
                    val nextJsonObject = jsonObject.get(key).asJsonObject
                    getValueIgnoringCase(nextJsonObject, keys.subList(1, keys.size))
                }
            }
        }
        return null
    }

    /**
     * Method to check if the key exists in JsonObject ignoring the case of its key/s
     * @param key, String representing key of the element to check in [JsonObject]
     *
     * @return true, if [key] exists in [JsonObject]. Otherwise, returns false.
     */
    fun hasAttributeIgnoringCase(jsonObject: JsonObject, key: String): Boolean {
        for (keyCandidate in jsonObject.keySet()) {
            if (keyCandidate.equals(key, true)) {
                return true
            }
        }
        return false
    }

    /**
     * Method to add a new [key] - [element] pair in [JsonObject]
     * If [key] already exists and [element] is an object, its entries are merged
     * recursively into the current element; null and primitive elements are ignored.
     */
    fun addOrAppend(jsonObject: JsonObject, key: String, element: JsonElement) {
        // has() is case-sensitive, unlike the lookups above. A null or primitive element leaves an
        // existing value unchanged. Otherwise both the element and the existing value must be
        // objects, or asJsonObject throws. Adding {"y":2} under "a" in {"a":{"x":1}} gives
        // {"a":{"x":1,"y":2}}.
        if (jsonObject.has(key)) {
            if (!element.isJsonNull && !element.isJsonPrimitive) {
                val currentElement = jsonObject.get(key)
                for ((newKey, newElement) in element.asJsonObject.entrySet()) {
                    addOrAppend(currentElement.asJsonObject, newKey, newElement)
                }
            }
        } else {
            jsonObject.add(key, element)
        }
    }

    fun hasOneElement(list: List<*>) = list.size == 1

    /**
     * Method to count the number of variables in a rule
     *
     * @param rule, the rule to be checked
     *
     * @return the number of variables recognized in a rule
     */
    fun countNumberOfVariables(rule: String): Int {
        // With nested variables, each run of adjacent '}' counts once, so "{{a}} {{b}}" counts 2.
        // Otherwise every brace is counted and halved, so "{a} {b}" has 4 braces and counts 2.
        return if (ruleContainsNestedVariables(rule)) {
            val indices = indicesOf(rule, '}')
            return getConsecutiveNumbers(indices).size
        } else {
            return (rule.length - rule.replace("[{}]".toRegex(), "").length) / 2
        }
    }

    /**
     * Splits ascending numbers into runs that step by one. [4,5,10,11] gives [[4,5],[10,11]].
     */
    private fun getConsecutiveNumbers(srcList: List<Int>): List<List<Int>> {
        val resultList = mutableListOf<MutableList<Int>>()
        srcList.forEach { currentInt ->
            if (resultList.isNotEmpty() && resultList.last().last() == currentInt - 1) {
                resultList.last().add(currentInt)
            } else {
                resultList.add(mutableListOf(currentInt))
            }
        }
        return resultList
    }

    /**
     * The character is quoted so regex metacharacters match literally. Positions of '}' are
     * shifted one past the brace so they can serve as an exclusive substring end.
     */
    private fun indicesOf(sequence: CharSequence, value: Char): LinkedList<Int> {
        val quotedValue = Pattern.quote(value.toString())
        return quotedValue
            .toRegex()
            .findAll(sequence)
            .map { if (value == '}') it.range.first + 1 else it.range.first }
            .toCollection(LinkedList())
    }

    /**
     * Method to check if a rule contains nested variables
     * by removing all alphanumeric characters and then look for {{}} pattern.
     * Note: Space will also be removed.
     *
     * @param rule, original rule to be evaluated
     *
     * @return true if the [updatedRule] matches or contains a pattern of {{}}
     */
    fun ruleContainsNestedVariables(rule: String): Boolean {
        return try {
            // Strips letters, digits, ':', '.', ',', '[', ']' and spaces, then looks for "{{}}".
            // "{{a}}" becomes "{{}}" and matches. "{a}" becomes "{}" and does not. "{{a_b}}"
            // becomes "{{_}}" and does not, since '_' is kept.
            val updatedRule = rule.replace("[A-Za-z0-9:.,\\[\\] ]".toRegex(), "")
            val regex = "(\\{\\{\\}\\})".toRegex()
            regex.containsMatchIn(updatedRule)
        } catch (e: PatternSyntaxException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Method that checks if a string is contained within {} curly braces
     *
     * @param value, the string to check
     *
     * @return true, if the string starts with { and ends with }. Otherwise, returns false.
     */
    fun isStringContainedBetweenCurlyBraces(value: String): Boolean {
        // first() and last() throw on an empty string.
        return value.first().equals('{', ignoreCase = true) &&
            value.last().equals('}', ignoreCase = true)
    }

    /**
     * Method for validating if the grouping {} or ()
     * (i.e. the rule must be surrounded or enclosed by the right parenthesis)
     *
     * @return true, if valid pattern, otherwise, returns false
     */
    fun isValidGrouping(rule: String): Boolean {
        // Only () and {} are checked, and every other character is ignored. "({})" is valid;
        // "({)}", ")(" and "(" are not.
        val matching: HashMap<Char, Char> = HashMap()
        matching[')'] = '('
        matching['}'] = '{'

        val stack: Stack<Char> = Stack()
        val chars = rule.toCharArray()
        for (c in chars) {
            if (matching.containsKey(c)) {
                if (stack.isEmpty() || stack.pop() != matching[c]) {
                    return false
                }
            } else if (matching.values.contains(c)) {
                stack.push(c)
            }
        }
        return stack.isEmpty()
    }

    /**
     * Method to get the positions of groups in a rule (based on set of parentheses)
     *
     * @param rule, the expression to check
     * @return a list of [GroupPosition]
     */
    fun getGroupPositions(rule: String): List<GroupPosition> {
        val groups = mutableListOf<GroupPosition>()
        // IntStream needs API 24. The other branch collects the same indices with indexOf, so both
        // give the same groups, ordered by opening position. For "(a (b))", the result is (0,6)
        // then (3,5).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val openParenthesesIndices = IntStream.range(0, rule.length)
                .filter { rule[it] == '(' }
                .toArray()
            val closeParenthesesIndices = IntStream.range(0, rule.length)
                .filter { rule[it] == ')' }
                .toArray()
            openParenthesesIndices.forEach { openIndex ->
                val correspondingCloseIndex =
                    findMatchingCloseParenthesis(rule, openIndex)
                // The matcher returns -1 when a parenthesis is never closed, so such groups fail
                // this check and are dropped.
                if (openIndex < correspondingCloseIndex &&
                    closeParenthesesIndices.contains(correspondingCloseIndex)
                ) {
                    groups.add(GroupPosition(openIndex, correspondingCloseIndex))
                }
            }
        } else {
            val openParenthesesIndices = mutableListOf<Int>()
            val closeParenthesesIndices = mutableListOf<Int>()
            var index = 0
            while (index >= 0) {
                index = rule.indexOf('(', index)
                if (index >= 0) {
                    openParenthesesIndices.add(index)
                }
                // Steps past each hit so indexOf finds the next one. -1 ends the loop.
                if (index != -1) index++
            }
            index = 0
            while (index >= 0) {
                index = rule.indexOf(')', index)
                if (index >= 0) {
                    closeParenthesesIndices.add(index)
                }
                if (index != -1) index++
            }
            for (i in openParenthesesIndices.indices) {
                val correspondingCloseIndex =
                    findMatchingCloseParenthesis(rule, openParenthesesIndices[i])

                if (openParenthesesIndices[i] < correspondingCloseIndex &&
                    closeParenthesesIndices.contains(correspondingCloseIndex)
                ) {
                    groups.add(
                        GroupPosition(
                            openParenthesesIndices[i],
                            correspondingCloseIndex
                        )
                    )
                }
            }
        }
        return groups
    }

    internal fun findMatchingCloseParenthesis(
        rule: String,
        index: Int
    ): Int {
        // The stack only tracks depth, and the pushed codes are never read. The first push is the
        // '(' at index, so pop never runs on an empty stack.
        if (rule[index] != '(') return -1
        val stack = Stack<Int>()
        for (i in index until rule.length) {
            if (rule[i] == '(') {
                stack.push(rule[i].code)
            } else if (rule[i] == ')') {
                stack.pop()
                if (stack.empty()) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Method to get a list of patterns with existing groupings
     * (or with information if a group is still open)
     *
     * @param groupPositions, list of [GroupPosition]
     * @param patterns, list of [PatternDetails]
     *
     * @return a list of patterns with existing groupings
     * (or with information if a group is still open)
     */
    fun getPatternsWithGrouping(
        groupPositions: List<GroupPosition>,
        patterns: List<PatternDetails>,
        positionOffset: Int = 0
    ): List<PatternDetails> {
        // Each group makes its own pass over every pattern, so with several groups the result
        // holds one pass per group. Within a pass, a run of patterns inside the group is collapsed
        // into its first member, which carries the GroupDetails, and the pattern that ends the run
        // is added after it.
        val finalPatternSet = mutableListOf<PatternDetails>()
        var numberOfGroupings = 0
        var tempGroupStartIndex = -1
        groupPositions.indices.forEach { i ->
            val validGroup = mutableListOf<PatternDetails>()
            var isFirstGroupPatternFound = false
            patterns.indices.forEach { j ->
                val openPosition =
                    (groupPositions[i].openPosition ?: 0) - positionOffset
                val closePosition =
                    (groupPositions[i].closePosition ?: 0) - positionOffset

                // The group reaches this pattern's end if it closes at or after the pattern's end,
                // or closes inside the pattern.
                val isClosePositionContained =
                    closePosition >= patterns[j].endPosition ||
                        closePosition in patterns[j].startPosition..patterns[j].endPosition
                // The group reaches back to this pattern if it opens inside the pattern, or the
                // pattern starts within the group's span.
                val isOpenPositionContained =
                    openPosition in patterns[j].startPosition..patterns[j].endPosition ||
                        patterns[j].startPosition in openPosition..closePosition
                if (isClosePositionContained && isOpenPositionContained &&
                    patterns[j].pattern != InterpretState.EndState
                ) {
                    if (!isFirstGroupPatternFound) {
                        // numberOfGroupings runs across all groups, so each group that claims at
                        // least one pattern gets the next number: 1, then 2.
                        numberOfGroupings += 1
                        isFirstGroupPatternFound = true
                        if (tempGroupStartIndex < 0) {
                            tempGroupStartIndex = j
                        }
                    }
                    validGroup.add(patterns[j])
                } else {
                    if (validGroup.isNotEmpty()) {
                        // Flush
                        val groupDetails =
                            try {
                                GroupDetails(
                                    numberOfGroupings,
                                    patterns[tempGroupStartIndex].partialRule,
                                    validGroup.toMutableList()
                                )
                            } catch (e: ArrayIndexOutOfBoundsException) {
                                e.printStackTrace()
                                GroupDetails()
                            }
                        // This sets groupDetails on the caller's PatternDetails object itself.
                        patterns[tempGroupStartIndex].groupDetails = groupDetails
                        finalPatternSet.add(patterns[tempGroupStartIndex])
                        finalPatternSet.add(patterns[j])
                        validGroup.clear()
                        tempGroupStartIndex = -1
                    } else {
                        finalPatternSet.add(patterns[j])
                    }
                }
            }
        }
        return finalPatternSet
    }

    /**
     * Method that checks if a [matchedValue] exists in [set]
     *
     * @return true, if the [matchedValue] is contained in the [set].
     * Otherwise, this returns false.
     */
    fun <E : Enum<E>> checkIfMatchedValueIsContainedInSet(matchedValue: String, set: EnumSet<E>): Boolean {
        // Compares toString() exactly, so case matters.
        set.forEach { value ->
            if (value.toString() == matchedValue) {
                return true
            }
        }
        return false
    }

    /**
     * Method that obtains the operator type associated with the [matchedValue]
     *
     * @return the operator type associated with the [matchedValue]
     */
    fun <E : Enum<E>> getMatchedValueOperatorType(matchedValue: String, set: EnumSet<E>): OperatorType {
        val foundResults = set.filter {
            value -> value.toString() == matchedValue
        }

        // Throws if no element matches. The cast also throws unless the set holds OperatorType
        // values, so check with checkIfMatchedValueIsContainedInSet first.
        return foundResults[0] as OperatorType
    }

    /**
     * Method that obtains the connector type associated with the [matchedValue]
     *
     * @return the connector type associated with the [matchedValue]
     */
    fun getMatchedValueConnectorType(matchedValue: String): ConnectorType {
        val foundResults = getConnectorOperatorSetOf().filter {
            value -> value.toString() == matchedValue
        }

        // Throws if no element matches.
        return foundResults[0]
    }

    /**
     * Method for converting the [date] string to [java.util.Date] type
     *
     * @return date in string type in format "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" converted to [Date] format
     */
    fun parseStringToDate(date: String?): Date? {
        return try {
            return date?.let {
                // 'Z' is a quoted literal, so no offset is read from the text, and setting UTC
                // makes the fields read as UTC. A null input returns null, and only ParseException
                // is turned into null.
                val dateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")

                dateFormat.parse(date)
            }
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Method to prepare the group details for evaluation
     *
     * Note: Start and end state is added in the list of group details
     * i.e. [ConditionStartState(IF), ...., EndState]
     *
     * @param group, [List] of group details to be evaluated
     *
     * @return [List]
     */
    fun prepareGroupDetailsForEvaluation(group: List<PatternDetails>): List<PatternDetails> =
        mutableListOf<PatternDetails>().also {
            // For [p1, p2], the result is [IF start, p1, p2, EndState], so a group can be
            // evaluated as a rule of its own.
            it.add(
                PatternDetails(
                    pattern = InterpretState.ConditionStartState(
                        ConditionStartType.IF
                    )
                )
            )
            it.addAll(group)
            it.add(
                PatternDetails(
                    pattern = InterpretState.EndState
                )
            )
        }
}
