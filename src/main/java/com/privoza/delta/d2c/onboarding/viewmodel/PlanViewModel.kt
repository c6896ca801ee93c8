package com.privoza.delta.d2c.onboarding.viewmodel

import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.IapConfig
import com.privoza.delta.configuration.models.IapPeriodMap
import com.privoza.delta.d2c.onboarding.model.Plan

/**
 * A plan as the paywall shows it: its price, and its billing period in the words of the config's
 * period mapping.
 */
class PlanViewModel(
    private val plan: Plan,
    iapConfig: IapConfig,
    stringProvider: StringProvider
) {
    val sku: String
        get() = plan.sku

    val price: String
        get() = plan.price

    /**
     * "month" for "P1M", "3 months" for "P3M", from the mapping's singular and plural labels (string
     * keys or text). The store's own period where it can't be read or the mapping has no label.
     */
    val period: String = PERIOD.matchEntire(plan.period)?.destructured?.let { (count, unit) ->
        val labels: IapPeriodMap? = iapConfig.periodMapping?.let { mapping ->
            when (unit) {
                "D" -> mapping.day
                "W" -> mapping.week
                "M" -> mapping.month
                else -> mapping.year
            }
        }
        val label = if (count == "1") labels?.periodSingular else labels?.periodPlural
        label?.let { stringProvider.getString(it, it) }
            ?.let { if (count == "1") it else "$count $it" }
    } ?: plan.period

    private companion object {
        val PERIOD = Regex("P(\\d+)([DWMY])")
    }
}
