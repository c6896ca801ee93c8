package com.valroto.android.foxkit.rulesengine.evaluator

import com.valroto.android.foxkit.rulesengine.download.enums.CtaType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.ActionType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.ConditionStartType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.ConditionalActionType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.objectSetOf
import com.valroto.android.foxkit.rulesengine.evaluator.enums.OperatorType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.ValueType
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.Cta
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.foxkit.rulesengine.states.InterpretState
import com.valroto.android.foxkit.rulesengine.utils.Utils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import java.util.Date

/**
 * ExpressionEvaluator is responsible for parsing, and evaluating conditions, that determine the actions to be performed.
 * This class handles various operations such as setting values, storing values in JSON objects, and executing conditional rules based on the input data.
 *
 */
class ExpressionEvaluator {

    private val operationHandler = OperationHandler()
    private val actionHandler = ActionHandler()
    private val dateObjectList = objectSetOf.toTypedArray()

    /**
     * Names compared against trimmed operand text to recognise date objects.
     */
    private val dateObjectName = dateObjectList.map { it.value }


    /**
     * Evaluates a list of patterns and executes a specified operation (CTAS, OBJECT, or GROUP) on the given JSON object.
     *
     * This function processes a list of `PatternDetails`, evaluates conditions, applies actions,
     * and builds up a reduced object as per the evaluation. It supports various actions
     * such as setting values, storing values, and handling conditional actions.
     *
     * @param jsonObject
     *     The JSON object on which the patterns are to be applied and evaluated.
     * @param listOfPatterns
     *     The list of pattern details, where each pattern contains a rule, operator, value, and type.
     * @param operation
     *     The type of operation to execute. It can be one of the following:
     *     - `CTAS`: Evaluate and return a list of CTA objects.
     *     - `OBJECT`: Return the modified JSON object.
     *     - `GROUP` Returns true if any CTA is matched by the rule present in config file.
     * @param populateCta
     *     A callback function that allows the user to provide default CTA attributes.
     *     This function is invoked with a default CTA object and the current rule details,
     *     allowing customization of the CTA before it is processed further.
     *
     * @return
     *     An `Evaluator` object with the result of the operation. The return type varies based on
     *     the `operation` type:
     *     - For `CTAS`: Returns a list of processed `Cta` objects.
     *     - For `OBJECT`: Returns the modified `JsonObject`.
     *     - For `GROUP`: If any CTA is evaluated as true based on the ruling provided in the configuration.
     */
    internal fun evaluateListOfPatterns(
        jsonObject: JsonObject,
        listOfPatterns: List<List<PatternDetails>>,
        operation: EvaluatorOperation,
        populateCta: ((Cta, RuleDetails?) -> Unit)? = null
    ): Evaluator {
        // Initialize the JSON object to store reduced results
        var reducedObject = JsonObject()

        // Flag to track if any CTA has been created
        var isCtaCreated = false

        // List to hold created Cta objects
        val ctaList = mutableListOf<Cta>()

        // Iterate over each rule in the list of patterns
        listOfPatterns.forEach { patterns ->
            var nodeEvaluator = NodeEvaluator()
            // Create a Cta object to hold intermediate results for this rule
            val cta = Cta()

            val processedPattern = mutableListOf<PatternDetails>()
            patterns.toMutableList().forEach {
                // AS_EMPTY_STRING is rewritten as the binary AS operator followed by the value "".
                // This lets the normal operand, operator, value path handle it. The rewrite goes
                // into a new list, so the input patterns are left as they are.
                if (it.pattern is InterpretState.OperatorState && (it.pattern as InterpretState.OperatorState).type == OperatorType.AS_EMPTY_STRING) {
                    //We convert as_empty_string to as "operator and ""
                    processedPattern.add(PatternDetails(pattern = InterpretState.OperatorState(OperatorType.AS)))
                    processedPattern.add(PatternDetails(pattern = InterpretState.ValueState(ValueType.VARIABLE, value = "")))
                } else {
                    processedPattern.add(it)
                }
            }

            // Variables for tracking state during pattern evaluation
            var operand: InterpretState.ValueState? = null
            var operator: InterpretState.OperatorState? = null
            // This flag has three states. Null means no action has run in this rule yet, true
            // means the last action ran, and false means an action was reached but its predicate
            // was false, which is what lets a later ELSE_* action run.
            var isPreviousActionExecuted: Boolean? = null
            var actionPredicate: Boolean? = null
            var conditionStartState: InterpretState.ConditionStartState? = null
            var ctaListFromOperation: List<Cta>? = null
            var action: InterpretState.ConditionalActionState? = null
            var pipeAction: InterpretState.ActionState? = null

            // Process each pattern in the current rule's list of patterns
            for (patternDetails in processedPattern) {
                val pattern = patternDetails.pattern

                when (pattern) {
                    // Handle ConditionStartState (IF)
                    is InterpretState.ConditionStartState -> {
                        conditionStartState = pattern
                    }
                    // Handle ConnectorState
                    is InterpretState.ConnectorState -> {
                        // Connectors after an action predicate has been taken belong to the action
                        // part and must not add nodes to the finished condition.
                        if (actionPredicate == null) {
                            nodeEvaluator.addNewNode(
                                Node.LogicalNode(
                                    pattern
                                )
                            )
                        }
                    }
                    // Handle OperatorState (binary or unary)
                    is InterpretState.OperatorState -> {
                        if (pattern.isBinaryOperator()) {
                            operator = pattern  // Store operator for binary conditions
                        } else {
                            // If we have both an operand and a conditionStartState, evaluate the unary operator
                            if (conditionStartState != null && operand != null && actionPredicate == null) {
                                val processedValue = operationHandler.handleUnaryOperation(operand, pattern)
                                if (processedValue is Boolean) {
                                    nodeEvaluator.addNewNode(Node.BooleanNode(processedValue))
                                } else if (processedValue is List<*>) {
                                    // Keep only valid Cta objects
                                    ctaListFromOperation = processedValue.filterIsInstance<Cta>()
                                }
                            }
                        }
                    }
                    // Handle ValueState (Stores value like true, false, MOV90136)
                    is InterpretState.ValueState -> {
                        if (conditionStartState != null && operator != null && operand != null && actionPredicate == null) {
                            // Handle ValueState after an Operator
                            if (operator.isBinaryOperator()) {
                                // The value is re-read from the raw rule text between
                                // startPosition and endPosition, replacing the already parsed
                                // value. Positions outside the rule string make substring throw.
                                patternDetails.ruleDetails?.rule?.let { rule ->
                                    val value =
                                        rule.substring(patternDetails.startPosition, patternDetails.endPosition)
                                    // Get the value and key from JSON
                                    pattern.value = value
                                }

                                // Resolves the compared value the same way as the operand: a
                                // literal, or a key looked up in the input JSON.
                                val value = getValue(pattern, jsonObject)
                                val processedValue = operationHandler.handleBinaryOperation(
                                    firstValue = operand,
                                    operator = operator,
                                    secondValue = value
                                )
                                nodeEvaluator.addNewNode(Node.BooleanNode(processedValue))
                                // Clearing the operator makes the next value start a new operand
                                // instead of being compared again.
                                operator = null
                            }
                        } else if (operand != null && operator != null && actionPredicate != null) {
                            // Handle ValueState as the value of an action
                            patternDetails.ruleDetails?.rule?.let { rule ->
                                pattern.value =
                                    rule.substring(patternDetails.startPosition, patternDetails.endPosition)
                            }

                            isPreviousActionExecuted = handleAction(
                                pattern = patternDetails,
                                actionPredicate = actionPredicate,
                                conditionalActionState = action,
                                action = pipeAction,
                                operand = operand,
                                value = pattern,
                                reducedObject = reducedObject,
                                originalJson = jsonObject,
                                wasPreviousActionExecuted = isPreviousActionExecuted
                            )

                            // A skipped action clears the condition state so the next value starts
                            // a new operand, for example the operand of a following ELSE_STORE.
                            if (isPreviousActionExecuted == false) {
                                // reset state for next iteration
                                conditionStartState = null
                                operand = null
                                operator = null
                            }
                        } else {
                            operand = pattern

                            // "{CTA}" stays as the raw operand (no lookup, no node), to be used as
                            // an action target.
                            if (operand.value.toString().equals("{CTA}", ignoreCase = true)) {
                                // skip CTA OPERATIONS
                            } else {
                                if (operand.value is Boolean) {
                                    nodeEvaluator.addNewNode(Node.BooleanNode(operand.value as Boolean))
                                } else {

                                    // We do this in order to get the exact value string from the `rule` variable,
                                    //  as the value in the operand will be parsed already and getValue() will only get proper results
                                    //  for a single value string.

                                    patternDetails.ruleDetails?.rule?.let { rule ->
                                        val value =
                                            rule.substring(
                                                patternDetails.startPosition,
                                                patternDetails.endPosition
                                            )
                                        operand.value = value
                                    }
                                }

                                operand = getValue(operand!!, jsonObject)

                            }
                        }
                    }
                    // Handle ConditionalActionState (ELSE_IF, RETURN_OBJECT, ELSE_STORE, etc.)
                    is InterpretState.ConditionalActionState -> {

                        // Once an action has run, any later conditional action (else branches)
                        // ends this rule. The break leaves only the inner loop, so the next rule
                        // is still processed.
                        if (isPreviousActionExecuted == true) {
                            break // break out of the loop
                        }
                        action = pattern

                        // ELSE_IF starts a fresh IF with its own NodeEvaluator, so its conditions
                        // are evaluated without the nodes before it. Action is cleared so the
                        // RETURN_OBJECT check below cannot match.
                        if (action?.type == ConditionalActionType.ELSE_IF) {
                            // The Rule is (gav == ACT && x == ACT) || y == ACT else if gav == YES && y == ACT
                            operand = null
                            operator = null
                            actionPredicate = null

                            conditionStartState = InterpretState.ConditionStartState(type = ConditionStartType.IF)
                            // Old nodes are dropped here. Without this, the else-if conditions
                            // would be combined with the first condition.
                            nodeEvaluator = NodeEvaluator()   // Reset old nodes
                            action = null
                        }

                        // Capture the return object conditional actions
                        if (action?.type == ConditionalActionType.RETURN_OBJECT
                            || action?.type == ConditionalActionType.ELSE_RETURN_OBJECT
                        ) {
                            // The conditions so far collapse into one predicate. Clearing operand,
                            // operator and the IF state makes the following values feed the action
                            // instead of adding condition nodes.
                            actionPredicate = nodeEvaluator.evaluate()
                            operand = null
                            operator = null
                            conditionStartState = null
                        }
                    }
                    // Handle ActionState (SET, STORE, THEN_STORE)
                    is InterpretState.ActionState -> {
                        // Capture the pipe actions and evaluate
                        pipeAction = pattern
                        // A pipe action (SET, STORE, THEN_STORE) ends the condition. Its predicate
                        // decides whether the values that follow are applied.
                        actionPredicate = nodeEvaluator.evaluate()

                        operand = null
                        operator = null
                        conditionStartState = null
                    }
                    // Handle EndState (Final result of the rule)
                    is InterpretState.EndState -> {
                        // Evaluate the final result of the current rule
                        if (nodeEvaluator.evaluate()) {
                            // Check if this rule has higher preference
                            val isHigherPreference = isHigherPreferenceRule(patternDetails.ruleDetails)
                            if (isHigherPreference) {
                                // A rule whose typeCta is 0 ends the whole evaluation as soon as
                                // its conditions hold. It returns only the CTAs from a unary
                                // operation (or an empty list), drops the CTAs gathered from
                                // earlier rules and ignores the requested operation.
                                return Evaluator.CtaResult(ctaListFromOperation ?: emptyList())
                            }

                            try {
                                // Convert the resulting JSON into a Cta object
                                val ctaCreated = Gson().fromJson(reducedObject.get("CTA"), Cta::class.java)
                                if (ctaCreated != null) {
                                    ctaCreated.type = CtaType.get(patternDetails.ruleDetails?.typeCta)
                                    ctaList.add(ctaCreated)
                                    // The reduced object is cleared only when a Cta was parsed.
                                    // Values stored by a rule that produced no Cta carry into the
                                    // next rule.
                                    reducedObject = JsonObject()  // Reset for next rule
                                    isCtaCreated = true
                                } else {
                                    // Populate a default Cta object if none was created
                                    populateCta?.invoke(cta, patternDetails.ruleDetails)
                                    ctaList.add(cta)
                                }
                            } catch (e: JsonSyntaxException) {
                                // Populate a default Cta object if parsing failed
                                populateCta?.invoke(cta, patternDetails.ruleDetails)
                                ctaList.add(cta)
                            }
                            // Set for every rule whose conditions hold, including rules that only
                            // add a default Cta.
                            isCtaCreated = true
                        }
                    }

                    else -> throw Exception()
                }
            }
            //End of one State Evaluation, we will repeat the process for the other states
        }

        // Return the specified operation result (OBJECT, CTAS, or GROUP)
        return when (operation) {
            // Return the final reduced object
            EvaluatorOperation.OBJECT -> Evaluator.ObjectResult(reducedObject)
            // Return the list of created CTA objects
            EvaluatorOperation.CTAS -> Evaluator.CtaResult(ctaList)
            // Return the list of createdCta boolean
            EvaluatorOperation.GROUP -> Evaluator.GroupResult(isCtaCreated)
        }
    }


    /**
     * Returns true when an action ran. RETURN_OBJECT is checked before pipe actions, so it wins
     * when both are set. Unsupported action types throw.
     */
    private fun handleAction(
        pattern: PatternDetails,
        actionPredicate: Boolean,
        conditionalActionState: InterpretState.ConditionalActionState?,
        action: InterpretState.ActionState?,
        operand: InterpretState.ValueState,
        value: InterpretState.ValueState,
        reducedObject: JsonObject,
        originalJson: JsonObject,
        wasPreviousActionExecuted: Boolean?
    ): Boolean {

        // RETURN_OBJECT runs only when the predicate holds. Its else form is handled in the else
        // branch below.
        if (actionPredicate && conditionalActionState?.type == ConditionalActionType.RETURN_OBJECT) {
            actionHandler.handleReturnObjectConditionAction(pattern, operand, reducedObject, originalJson)
            return true

        } else if (actionPredicate && action != null) {
            when (action.type) {
                ActionType.SET -> actionHandler.handleSetAction(operand, value, reducedObject, originalJson)
                ActionType.STORE -> actionHandler.handleStoreAction(operand, value, reducedObject, originalJson)
                ActionType.THEN_STORE -> actionHandler.handleStoreAction(operand, value, reducedObject, originalJson)
                else -> throw Exception("Action not supported")
            }
            return true

        } else if (!actionPredicate && wasPreviousActionExecuted == false && conditionalActionState != null) {
            when (conditionalActionState.type) {
                ConditionalActionType.ELSE_STORE -> actionHandler.handleStoreAction(operand, value, reducedObject, originalJson)
                ConditionalActionType.ELSE_THEN_STORE -> actionHandler.handleStoreAction(operand, value, reducedObject, originalJson)
                ConditionalActionType.ELSE_SET -> actionHandler.handleSetAction(operand, value, reducedObject, originalJson)
                ConditionalActionType.ELSE_RETURN_OBJECT -> actionHandler.handleReturnObjectConditionAction(
                    pattern,
                    operand,
                    reducedObject,
                    originalJson
                )
                else -> throw Exception("Action not supported")
            }
            return true

        } else {
            // Do Nothing
            return false
        }
    }

    /**
     * Works on a copy, so the given state keeps its original value. The branch order decides the
     * type: "1" becomes an Int before any other check, and "TRUE" becomes a Boolean.
     */
    private fun getValue(pattern: InterpretState.ValueState, jsonObject: JsonObject): InterpretState.ValueState {
        val responseObject = pattern.copy()
        var value: Any? = null

        when {
            "${responseObject.value}".toIntOrNull() != null -> {
                // A null value prints as "null", so it reaches the null branch below. Leading
                // zeros and a plus sign still parse, so "007" gives 7. Numbers outside the Int
                // range fall through to the last branch and are kept unchanged.
                value = "${responseObject.value}".toInt()
            }
            "${responseObject.value}".equals("null", ignoreCase = true) -> {
                // A literal `null` keeps the value as null
            }
            "${responseObject.value}".equals("true", ignoreCase = true) -> {
                value = true
            }
            "${responseObject.value}".equals("false", ignoreCase = true) -> {
                value = false
            }
            // Only this check trims. A value naming a date object becomes the current time at
            // evaluation.
            dateObjectName.contains("${responseObject.value}".trim()) -> {
                value = Date()
            }
            "${responseObject.value}".startsWith('{') && "${responseObject.value}".endsWith('}') -> {
                // For example, "{user.profile.age}" looks up the path profile, age. The first
                // segment is never used as a key.
                val newKey = getKeyFromValue("${responseObject.value}")
                val elementFound = Utils.getValueIgnoringCase(jsonObject, newKey)
                value = when (elementFound) {
                    is JsonPrimitive -> {
                        when {
                            elementFound.isBoolean -> {
                                elementFound.asBoolean
                            }
                            elementFound.isNumber -> {
                                // asInt truncates fractional numbers, so 2.7 becomes 2.
                                elementFound.asInt
                            }
                            elementFound.isString -> {
                                // String values are trimmed before they are compared.
                                elementFound.asString.trim()
                            }
                            else -> {
                                throw Exception()
                            }
                        }
                    }
                    is JsonArray -> {
                        elementFound
                    }
                    else -> {
                        // Any other element is used as is; a missing key leaves the value null
                        elementFound ?: value
                    }
                }
            }
            else -> {
                // Use the value directly if it's not a number, boolean, null, date, or key
                value = responseObject.value
            }
        }

        // Assign the value to responseObject and return it
        responseObject.value = value
        return responseObject
    }

    /**
     * Extracts the key path from the provided pattern string.
     *
     * The characters { and } are trimmed, the rest is split on dots and the first segment is dropped.
     *
     * @param pattern The input string containing the pattern.
     * @return The key path without the braces and without its first segment.
     */
    private fun getKeyFromValue(pattern: String): List<String> {
        // The caller has already checked for both braces, so removeSurrounding always strips them.
        // "{CTA}" gives ["CTA"] and then an empty path.
        val table = pattern.removeSurrounding("{", "}").split(".")
        return table.subList(1, table.size)
    }

    /**
     * Only typeCta 0 counts. A null RuleDetails or a null typeCta is never higher preference.
     */
    private fun isHigherPreferenceRule(ruleDetails: RuleDetails?): Boolean {
        // typeCta 0 marks a higher preference rule
        return ruleDetails?.typeCta == 0
    }


}
