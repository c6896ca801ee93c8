/*
 * Holds singular and plural text for a period and for a trial period, each nullable.
 */
package com.privoza.delta.configuration.models

data class IapPeriodMap(
        val periodSingular: String?,
        val periodPlural: String?,
        val trialPeriodSingular: String?,
        val trialPeriodPlural: String?
)
