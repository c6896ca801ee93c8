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

    /** The price as shown: the currency symbol (where the plan keeps it apart) and the amount. */
    val price: String
        get() = plan.currencySymbol + plan.price

    val name: String
        get() = plan.name.ifBlank { plan.title }

    val description: String
        get() = plan.description

    /** The config's badge over the plan ("Best value"), if it shows one. */
    val banner: String?
        get() = plan.banner

    /** Whether this plan is the one picked on the paywall. */
    var isSelected: Boolean = false

    /** The number of units in the billing period ("1" for "P1M"); "" where it can't be read. */
    val planDuration: String
        get() = PERIOD.matchEntire(plan.period)?.groupValues?.get(1).orEmpty()

    /** The billing period's unit ("day", "week", "month", "year"); "" where it can't be read. */
    val planDurationUnit: String
        get() = PERIOD.matchEntire(plan.period)?.groupValues?.get(2)?.let { UNITS[it] }.orEmpty()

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

    companion object {
        private val PERIOD = Regex("P(\\d+)([DWMY])")
        private val UNITS = mapOf("D" to "day", "W" to "week", "M" to "month", "Y" to "year")

        /** The plans in the order given, each read with the config's period mapping. */
        fun getPlanViewModels(plans: List<Plan>, iapConfig: IapConfig, stringProvider: StringProvider) =
            plans.map { PlanViewModel(it, iapConfig, stringProvider) }
    }
}
