package com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation

/**
 * Which link of the series evaluation chain picked the showcase video; NONE when none did.
 */
enum class EvaluationMode {
    NONE,
    CONTINUE_WATCHING,
    SHOWCASE_ORDER,
    OLDEST_EPISODE
}
