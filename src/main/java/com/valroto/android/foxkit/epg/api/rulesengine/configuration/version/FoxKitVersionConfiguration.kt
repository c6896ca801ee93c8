/*
 * Holds a caller's choice of rules version for each rule type. The public constructor fills a
 * FoxKitVersionProperties for one rule type or for all of them, and the internal constructor takes
 * such a holder directly; the adapter reads this holder when it builds the engine's
 * VersionConfiguration. Each public property reads and writes through the holder and falls back to
 * the latest version when it finds null. Each setter also stores the adapted engine version in a
 * private VersionProperties.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.configuration.version

import com.valroto.android.foxkit.epg.api.rulesengine.configuration.internal.adapter.adapt
import com.valroto.android.foxkit.rulesengine.configuration.version.VersionProperties

data class FoxKitVersionConfiguration internal constructor(internal val foxKitVersionProperties: FoxKitVersionProperties?) {
    /**
     * With no arguments every rule gets the latest version. For example,
     * FoxKitVersionConfiguration(FoxKitRuleType.RULES_VIDEO, FoxKitVersions.VERSION_1_2_0) sets
     * only videoRuleVersion and leaves the other rules as FoxKitVersionProperties created them.
     */
    constructor(
        foxKitRuleType: FoxKitRuleType? = FoxKitRuleType.ALL,
        foxKitVersions: FoxKitVersions = FoxKitVersions.LATEST_RULES_VERSION
    ) : this(FoxKitVersionProperties().also { foxKitVersionProperties ->
        // ALL sets every rule; a null or CTA scope sets only the CTA rule
        when (foxKitRuleType) {
            FoxKitRuleType.ALL -> {
                foxKitVersionProperties.ctaRuleVersion = foxKitVersions
                foxKitVersionProperties.categoryRuleVersion = foxKitVersions
                foxKitVersionProperties.epgListingRuleVersion = foxKitVersions
                foxKitVersionProperties.seriesRuleVersion = foxKitVersions
                foxKitVersionProperties.videoRuleVersion = foxKitVersions
                foxKitVersionProperties.eventRuleVersion = foxKitVersions
                foxKitVersionProperties.promoRuleVersion = foxKitVersions
            }
            FoxKitRuleType.RULES_CATEGORY -> {
                foxKitVersionProperties.categoryRuleVersion = foxKitVersions
            }
            FoxKitRuleType.RULES_EPG_LISTING -> {
                foxKitVersionProperties.epgListingRuleVersion = foxKitVersions
            }
            FoxKitRuleType.RULES_SERIES -> {
                foxKitVersionProperties.seriesRuleVersion = foxKitVersions
            }
            FoxKitRuleType.RULES_VIDEO -> {
                foxKitVersionProperties.videoRuleVersion = foxKitVersions
            }
            FoxKitRuleType.RULES_EVENT -> {
                foxKitVersionProperties.eventRuleVersion = foxKitVersions
            }
            FoxKitRuleType.RULES_PROMO -> {
                foxKitVersionProperties.promoRuleVersion = foxKitVersions
            }
            else -> {
                foxKitVersionProperties.ctaRuleVersion = foxKitVersions
            }
        }
    })

    /**
     * Starts from VersionProperties defaults, not from the constructor arguments, and only the
     * setters below change it. It is declared outside the primary constructor, so it takes no part
     * in the data class's equals, hashCode, copy or toString.
     */
    private var versionProperties: VersionProperties = VersionProperties()

    /**
     * The getter returns LATEST_RULES_VERSION when the holder or its field is null. The setter
     * writes the public enum to the holder and its engine form through adapt, so VERSION_1_3_0
     * becomes Versions.VERSION_1_3_0.
     */
    var ctaRuleVersion: FoxKitVersions
        get() = foxKitVersionProperties?.ctaRuleVersion ?: FoxKitVersions.LATEST_RULES_VERSION
        set(value) {
            foxKitVersionProperties?.ctaRuleVersion = value
            versionProperties.ctaRuleVersion = adapt(foxkitVersions = value)
        }

    /**
     * Same read-through and mirrored write as ctaRuleVersion, for the category rule.
     */
    var categoryRuleVersion: FoxKitVersions
        get() = foxKitVersionProperties?.categoryRuleVersion ?: FoxKitVersions.LATEST_RULES_VERSION
        set(value) {
            foxKitVersionProperties?.categoryRuleVersion = value
            versionProperties.categoryRuleVersion = adapt(foxkitVersions = value)
        }

    /**
     * Same pattern, for the EPG listing rule.
     */
    var epgListingRuleVersion: FoxKitVersions
        get() = foxKitVersionProperties?.epgListingRuleVersion ?: FoxKitVersions.LATEST_RULES_VERSION
        set(value) {
            foxKitVersionProperties?.epgListingRuleVersion = value
            versionProperties.epgListingRuleVersion = adapt(foxkitVersions = value)
        }

    /**
     * Same pattern, for the series rule.
     */
    var seriesRuleVersion: FoxKitVersions
        get() = foxKitVersionProperties?.seriesRuleVersion ?: FoxKitVersions.LATEST_RULES_VERSION
        set(value) {
            foxKitVersionProperties?.seriesRuleVersion = value
            versionProperties.seriesRuleVersion = adapt(foxkitVersions = value)
        }

    /**
     * Same pattern, for the video rule.
     */
    var videoRuleVersion: FoxKitVersions
        get() = foxKitVersionProperties?.videoRuleVersion ?: FoxKitVersions.LATEST_RULES_VERSION
        set(value) {
            foxKitVersionProperties?.videoRuleVersion = value
            versionProperties.videoRuleVersion = adapt(foxkitVersions = value)
        }

    /**
     * Same pattern, for the event rule.
     */
    var eventRuleVersion: FoxKitVersions
        get() = foxKitVersionProperties?.eventRuleVersion ?: FoxKitVersions.LATEST_RULES_VERSION
        set(value) {
            foxKitVersionProperties?.eventRuleVersion = value
            versionProperties.eventRuleVersion = adapt(foxkitVersions = value)
        }

    /**
     * Same pattern, for the promo rule.
     */
    var promoRuleVersion: FoxKitVersions
        get() = foxKitVersionProperties?.promoRuleVersion ?: FoxKitVersions.LATEST_RULES_VERSION
        set(value) {
            foxKitVersionProperties?.promoRuleVersion = value
            versionProperties.promoRuleVersion = adapt(foxkitVersions = value)
        }

}
