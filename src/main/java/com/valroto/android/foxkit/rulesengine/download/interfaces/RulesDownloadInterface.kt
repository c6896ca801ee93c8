/*
 * Supplies rule JSON for a rule type and schema version, either from raw resources bundled with
 * the library or, through implementations, from a remote source. The default method picks a raw
 * resource by type and version, reads it whole into a string, and returns an empty string when the
 * resource is missing. The remote method is left to implementers and reports back through
 * callbacks rather than a return value.
 */
package com.valroto.android.foxkit.rulesengine.download.interfaces

import android.content.Context
import android.content.res.Resources
import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.rulesengine.R
import com.valroto.android.foxkit.rulesengine.configuration.version.Versions
import com.valroto.android.foxkit.rulesengine.download.enums.RuleType
import java.io.IOException

interface RulesDownloadInterface {
    /**
     * Never returns null: a missing resource yields an empty string, so callers must treat an
     * empty result as no rules.
     */
    fun getDefaultLocalRules(
        context: Context,
        ruleType: RuleType,
        versions: Versions
    ): String {
        // Each rule type maps its version to the matching file; any Versions value without its own
        // branch, including 1.0.0, falls to the else case, so RULES_CTA with VERSION_1_0_0 loads
        // rules_cta_1_0_0.
        val rawRulesResId = when (ruleType) {
            RuleType.RULES_CTA -> {
                when (versions) {
                    Versions.VERSION_1_4_0 -> R.raw.rules_cta_1_4_0
                    Versions.VERSION_1_3_0 -> R.raw.rules_cta_1_3_0
                    Versions.VERSION_1_2_0 -> R.raw.rules_cta_1_2_0
                    Versions.VERSION_1_1_0 -> R.raw.rules_cta_1_1_0
                    else -> R.raw.rules_cta_1_0_0
                }
            }

            RuleType.RULES_CATEGORY -> {
                when (versions) {
                    Versions.VERSION_1_4_0 -> R.raw.rules_category_1_4_0
                    Versions.VERSION_1_3_0 -> R.raw.rules_category_1_3_0
                    Versions.VERSION_1_2_0 -> R.raw.rules_category_1_2_0
                    Versions.VERSION_1_1_0 -> R.raw.rules_category_1_1_0
                    else -> R.raw.rules_category_1_0_0
                }
            }

            RuleType.RULES_EPG_LISTING -> {
                when (versions) {
                    Versions.VERSION_1_4_0 -> R.raw.rules_epg_listing_1_4_0
                    Versions.VERSION_1_3_0 -> R.raw.rules_epg_listing_1_3_0
                    Versions.VERSION_1_2_0 -> R.raw.rules_epg_listing_1_2_0
                    Versions.VERSION_1_1_0 -> R.raw.rules_epg_listing_1_1_0
                    else -> R.raw.rules_epg_listing_1_0_0
                }
            }

            RuleType.RULES_SERIES -> {
                when (versions) {
                    Versions.VERSION_1_4_0 -> R.raw.rules_series_1_4_0
                    Versions.VERSION_1_3_0 -> R.raw.rules_series_1_3_0
                    Versions.VERSION_1_2_0 -> R.raw.rules_series_1_2_0
                    Versions.VERSION_1_1_0 -> R.raw.rules_series_1_1_0
                    else -> R.raw.rules_series_1_0_0
                }
            }

            RuleType.RULES_VIDEO -> {
                when (versions) {
                    Versions.VERSION_1_4_0 -> R.raw.rules_video_1_4_0
                    Versions.VERSION_1_3_0 -> R.raw.rules_video_1_3_0
                    Versions.VERSION_1_2_0 -> R.raw.rules_video_1_2_0
                    Versions.VERSION_1_1_0 -> R.raw.rules_video_1_1_0
                    else -> R.raw.rules_video_1_0_0
                }
            }

            // Event rules start at 1.2.0, so every version other than 1.4.0 and 1.3.0 loads the
            // 1.2.0 file.
            RuleType.RULES_EVENT -> {
                when (versions) {
                    Versions.VERSION_1_4_0 -> R.raw.rules_event_1_4_0
                    Versions.VERSION_1_3_0 -> R.raw.rules_event_1_3_0
                    else -> R.raw.rules_event_1_2_0
                }
            }

            RuleType.RULES_PROMO -> {
                when (versions) {
                    Versions.VERSION_1_4_0 -> R.raw.rules_promo_1_4_0
                    Versions.VERSION_1_3_0 -> R.raw.rules_promo_1_3_0
                    else -> R.raw.rules_promo_1_3_0 // older versions fall back to the 1.3.0 promo rules
                }
            }

            // ALL has no combined file; it loads the same CTA resource as RULES_CTA for each
            // version.
            RuleType.ALL -> {
                when (versions) {
                    Versions.VERSION_1_4_0 -> R.raw.rules_cta_1_4_0
                    Versions.VERSION_1_3_0 -> R.raw.rules_cta_1_3_0
                    Versions.VERSION_1_2_0 -> R.raw.rules_cta_1_2_0
                    Versions.VERSION_1_1_0 -> R.raw.rules_cta_1_1_0
                    else -> R.raw.rules_cta_1_0_0
                }
            }

        }
        val json: String? = try {
            // Reads through the application context's resources, and use closes the stream even
            // when reading throws.
            context.applicationContext.resources.openRawResource(rawRulesResId).use { inputStream ->
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                String(buffer)
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            Logger.e("RulesEngine", e.message, e)
            null
        }
        return json ?: ""
    }

    /**
     * The result arrives through onComplete or onFailure.
     */
    @Throws(IOException::class)
    fun getRemoteRules(
        ruleType: RuleType,
        versions: Versions,
        onComplete: (String) -> Unit,
        onFailure: (Throwable) -> Unit
    )
}
