/*
 * Supplies the default toast duration, wrappers for action item lists and a JSON dump of a
 * configuration.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit

/**
 * Four seconds converted to 4000 milliseconds.
 */
val DEFAULT_TOAST_DURATION_IN_MILLISECONDS = TimeUnit.SECONDS.toMillis(4)

fun List<ActionItem>.toActionBarItems() = ActionBarItems(this)

fun List<ActionItem>.toActionTrayItems() = ActionTrayItems(this)

/**
 * A null receiver is allowed: Gson then returns "null", and serializeNulls keeps null fields in
 * the output.
 */
fun DetailScreenConfiguration?.prettyPrintAsJson(): String? = GsonBuilder()
    .setPrettyPrinting()
    .serializeNulls()
    .create()
    .toJson(this)
