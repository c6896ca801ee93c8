package com.valroto.android.foxkit.rulesengine

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.annotation.VisibleForTesting
import com.valroto.android.foxkit.common.analytics.client.AnalyticsClient
import com.valroto.android.foxkit.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.foxkit.common.analytics.enums.Environment
import com.valroto.android.foxkit.common.analytics.enums.ExceptionSubType
import com.valroto.android.foxkit.common.analytics.enums.Platform
import com.valroto.android.foxkit.common.analytics.enums.Tracker
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.rulesengine.configuration.RulesConfiguration
import com.valroto.android.foxkit.rulesengine.configuration.version.Versions
import com.valroto.android.foxkit.rulesengine.download.RulesDownloadManager
import com.valroto.android.foxkit.rulesengine.download.enums.ResponseType
import com.valroto.android.foxkit.rulesengine.download.enums.RuleType
import com.valroto.android.foxkit.rulesengine.download.interfaces.RulesDownloadInterface
import com.valroto.android.foxkit.rulesengine.interfaces.RulesManagerInterface
import com.valroto.android.foxkit.rulesengine.lexicalphase.LexicalAnalyzer
import com.valroto.android.foxkit.rulesengine.responses.SimplifiedGetScreenPanelResponse
import com.valroto.android.foxkit.rulesengine.responses.SimplifiedGetScreensLiveResponse
import com.valroto.android.foxkit.rulesengine.responses.original.models.common.Items
import com.valroto.android.foxkit.rulesengine.responses.original.models.common.Member
import com.valroto.android.foxkit.rulesengine.responses.original.models.common.SubMember
import com.valroto.android.foxkit.rulesengine.responses.original.screenpanel.ScreenPanelResponse
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.Rules
import com.google.gson.Gson
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The RulesManager class implements the RulesManagerInterface. It downloads rules and applies them to the original models.
 *
 * @property context The context for the RulesManager.
 * @property rulesConfiguration The configuration for the rules.
 * @property rulesGetter The rules getter for the RulesManager.
 * @property analyticsClient The analytics client for the RulesManager.
 */
@Suppress("NullableBooleanElvis")
class RulesManager private constructor(
        private val context: Context,
        private var rulesConfiguration: RulesConfiguration? = null,
        private val rulesGetter: RulesDownloadInterface? = RulesDownloadManager(context.getString(R.string.config_base_url)),
        private val analyticsClient: AnalyticsClient? = null
) : RulesManagerInterface {

    /**
     * Companion object for the RulesManager class.
     */
    companion object {
        /**
         * The constant for the Amazon Fire TV model.
         */
        private const val AMAZON_FIRE_TV_MODEL = "AFT"

        /**
         * The single instance of the rules manager. Marked as volatile and @SuppressLint("StaticFieldLeak").
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: RulesManager? = null

        /**
         * The tracker for the rules manager.
         */
        private val tracker = Tracker.DATADOG

        /**
         * Returns the single instance of the rules manager.
         *
         * @param context The context for the RulesManager.
         * @param rulesConfiguration The configuration for the rules.
         * @param rulesGetter The rules getter for the RulesManager.
         * @param eventLogging Whether event logging is enabled.
         * @return The instance of the RulesManager.
         */
        @JvmStatic
        fun getInstance(
                context: Context,
                rulesConfiguration: RulesConfiguration? = null,
                rulesGetter: RulesDownloadInterface? = RulesDownloadManager(context.getString(R.string.config_base_url)),
                eventLogging: Boolean = true
        ): RulesManager = instance ?: synchronized(this) {
            // The arguments are used only when no instance exists yet. Once the instance is
            // stored, later calls return it and ignore their arguments, including eventLogging.
            instance ?: run {
                val analyticsClient = setupAnalyticsClient(context, eventLogging)
                RulesManager(context, rulesConfiguration, rulesGetter, analyticsClient).also { instance = it }
            }
        }

        /**
         * Sets up the analytics client for the RulesManager.
         *
         * @param context The context for the analytics client.
         * @param eventLogging Whether event logging is enabled.
         * @return The analytics client for the RulesManager.
         */
        private fun setupAnalyticsClient(context: Context, eventLogging: Boolean): AnalyticsClient {
            // The match ignores case, so any model string containing "AFT", "aft" or "Aft" is
            // reported as FIREOS.
            val platform = if (Build.MODEL?.contains(AMAZON_FIRE_TV_MODEL, ignoreCase = true) == true) {
                Platform.FIREOS
            } else {
                Platform.ANDROID
            }
            val environment = if ("prod" != Environment.DEVELOPMENT.toString()) {
                Environment.PRODUCTION
            } else {
                Environment.DEVELOPMENT
            }
            val config = AnalyticsConfiguration(
                    apiKey = "YOUR_DATADOG_CLIENT_TOKEN",
                    url = "https://http-intake.logs.datadoghq.com/api/v2/logs",
                    sdkName = "foxkit-rulesengine-android",
                    sdkVersion = "1.0.0",
                    platform = platform,
                    environment = environment,
                    eventLogging = eventLogging,
                    tracker = tracker
            )
            return AnalyticsClient.initialize(context, config)
        }
    }

    /**
     * Gson object for the RulesManager.
     */
    private val gson = Gson()

    // Local rulesets
    /**
     * The original CTA rules.
     */
    @VisibleForTesting
    internal var originalRulesCta: String? = null
    /**
     * The original category rules.
     */
    @VisibleForTesting
    internal var originalRulesCategory: String? = null
    /**
     * The original EPG listing rules.
     */
    @VisibleForTesting
    internal var originalRulesEpgListing: String? = null
    /**
     * The original series rules.
     */
    @VisibleForTesting
    internal var originalRulesSeries: String? = null
    /**
     * The original video rules.
     */
    @VisibleForTesting
    internal var originalRulesVideo: String? = null
    /**
     * The original event rules.
     */
    @VisibleForTesting
    internal var originalRulesEvent: String? = null
    /**
     * The original promo rules.
     */
    @VisibleForTesting
    internal var originalRulesPromo: String? = null

    /**
     * Applies rules to current response and filters out content that has been set to detailState PAGE
     * for screen panel by id.
     *
     * @param response The response to apply rules to.
     * @return The simplified get screen panel by ID response.
     */
    override fun applyRulesToScreensPanelByIdResponse(response: Member): SimplifiedGetScreenPanelResponse {
        // A missing configuration, or a null useLocalRules, takes the merged path. On the local
        // path, only the configuration's rules are used, and an empty string is passed when it has
        // none.
        val rulesJson = if (!(rulesConfiguration?.useLocalRules ?: false)) {
            retrieveMergedRulesJson(RulesConfiguration.ConfigurationType.SCREEN_PANEL_HOME)
        } else {
            retrieveCustomRules(RulesConfiguration.ConfigurationType.SCREEN_PANEL_HOME)
        }
        // The result is cast to the type expected for this ResponseType. If the analyzer returns
        // any other type, the cast throws ClassCastException.
        val schema = LexicalAnalyzer().applyRulesToResponse(rulesJson, response, ResponseType.SCREEN_PANEL_BY_ID, analyticsClient = analyticsClient)
        return schema as SimplifiedGetScreenPanelResponse
    }

    /**
     * Applies rules to current response and filters out content that has been set to detailState PAGE
     * for paging response.
     *
     * @param response The response to apply rules to.
     * @return The simplified get screen panel by ID response.
     */
    override fun applyRulesToScreensPanelByIdPagingResponse(response: Items): SimplifiedGetScreenPanelResponse {
        // Paging responses use the same SCREEN_PANEL_HOME rules as the screen panel home response.
        val rulesJson = if (!(rulesConfiguration?.useLocalRules ?: false)) {
            retrieveMergedRulesJson(RulesConfiguration.ConfigurationType.SCREEN_PANEL_HOME)
        } else {
            retrieveCustomRules(RulesConfiguration.ConfigurationType.SCREEN_PANEL_HOME)
        }
        val schema = LexicalAnalyzer().applyRulesToResponse(rulesJson, response, ResponseType.SCREEN_PANEL_BY_ID_PAGING, analyticsClient = analyticsClient)
        return schema as SimplifiedGetScreenPanelResponse
    }

    /**
     * Applies rules to current response and filters out content that has been set to detailState PAGE
     * for screen panel event.
     *
     * @param response The response to apply rules to.
     * @return The simplified get screen panel by ID response.
     */
    override fun applyRulesToScreensPanelEventResponse(response: SubMember): SimplifiedGetScreenPanelResponse {
        // Event panels are also filtered with the SCREEN_PANEL_HOME rules.
        val rulesJson = if (!(rulesConfiguration?.useLocalRules ?: false)) {
            retrieveMergedRulesJson(RulesConfiguration.ConfigurationType.SCREEN_PANEL_HOME)
        } else {
            retrieveCustomRules(RulesConfiguration.ConfigurationType.SCREEN_PANEL_HOME)
        }
        val schema = LexicalAnalyzer().applyRulesToResponse(rulesJson, response, ResponseType.SCREEN_PANEL_EVENT, analyticsClient = analyticsClient)
        return schema as SimplifiedGetScreenPanelResponse
    }

    /**
     * Applies rules to current response and filters out content that has been set to detailState PAGE
     * for screen panel home.
     *
     * @param response The ScreenPanelResponse object to be processed.
     * @return The simplified get screen panel response.
     */
    override fun applyRulesToScreensPanelResponse(response: ScreenPanelResponse): SimplifiedGetScreenPanelResponse {
        val rulesJson = if (!(rulesConfiguration?.useLocalRules ?: false)) {
            retrieveMergedRulesJson(RulesConfiguration.ConfigurationType.SCREEN_PANEL_HOME)
        } else {
            retrieveCustomRules(RulesConfiguration.ConfigurationType.SCREEN_PANEL_HOME)
        }
        val schema = LexicalAnalyzer().applyRulesToResponse(rulesJson, response, ResponseType.SCREEN_PANEL_HOME, analyticsClient = analyticsClient)
        return schema as SimplifiedGetScreenPanelResponse
    }

    /**
     * Applies rules to current response and filters out content that has been set to detailState PAGE
     * for getScreensLive endpoint.
     *
     * @param response The ScreenPanelResponse object to be processed.
     * @param isOverlappingListing A boolean to handle overlapping categories.
     * @return The simplified get screens live response.
     */
    override fun applyRulesToScreensLiveResponse(response: ScreenPanelResponse, isOverlappingListing: Boolean): SimplifiedGetScreensLiveResponse {
        // Only the live endpoint uses the EPG_SCREENS_LIVE rule set, and only it passes
        // isOverlappingListing through to the analyzer.
        val rulesJson = if (!(rulesConfiguration?.useLocalRules ?: false)) {
            retrieveMergedRulesJson(RulesConfiguration.ConfigurationType.EPG_SCREENS_LIVE)
        } else {
            retrieveCustomRules(RulesConfiguration.ConfigurationType.EPG_SCREENS_LIVE)
        }
        val schema = LexicalAnalyzer().applyRulesToResponse(rulesJson, response, ResponseType.SCREEN_PANEL_LIVE, isOverlappingListing, analyticsClient = analyticsClient)
        return schema as SimplifiedGetScreensLiveResponse
    }

    /**
     * Updates the rules configuration.
     *
     * @param rulesConfiguration The new rules configuration.
     */
    override fun updateRulesConfiguration(rulesConfiguration: RulesConfiguration?) {
        // The change applies from the next apply call onward. Passing null switches back to merged
        // remote rules at the latest versions.
        this.rulesConfiguration = rulesConfiguration
    }

    /**
     * Gets the rules configuration.
     *
     * @return The rules configuration.
     */
    override fun getRulesConfiguration(): RulesConfiguration? {
        return rulesConfiguration
    }

    /**
     * Updates the event tracking configuration.
     *
     * @param eventLogging Whether event logging is enabled.
     */
    override fun updateEventTrackingConfiguration(eventLogging: Boolean) {
        // This does nothing when no analytics client exists. Instances built through getInstance
        // always have one.
        analyticsClient?.updateEventLogging(eventLogging)
    }

    // Private function that retrieves the merged rules JSON based on the configuration type.
    private fun retrieveMergedRulesJson(configurationType: RulesConfiguration.ConfigurationType): String {
        // Both branches parse the configuration's rules for the requested type. Gson returns null
        // when the configuration or its rules are null, and in that case nothing is overlaid.
        val localRulesCta = when (configurationType) {
            RulesConfiguration.ConfigurationType.EPG_SCREENS_LIVE -> gson.fromJson(rulesConfiguration?.getRules(configurationType), Rules::class.java)
            RulesConfiguration.ConfigurationType.SCREEN_PANEL_HOME -> gson.fromJson(rulesConfiguration?.getRules(configurationType), Rules::class.java)
        }

        // runBlocking holds the calling thread until every download in the block has finished. The
        // downloads run one after another, so the wait is the sum of all retrieveRules calls.
        runBlocking {
            withContext(Dispatchers.IO) {
                // The lazy coroutine runs only once start() is called below. withContext does not
                // return until its child finishes, so every originalRules* field is assigned
                // before convertToRules reads it.
                val rulesCtaDeferred = async(start = CoroutineStart.LAZY) {
                    // If there is no configuration, or no version is set for a type, the latest
                    // rules version is used.
                    val rulesVersionCta = rulesConfiguration?.getRulesVersion(RuleType.RULES_CTA) ?: Versions.LATEST_RULES_VERSION
                    val rulesVersionCategory = rulesConfiguration?.getRulesVersion(RuleType.RULES_CATEGORY) ?: Versions.LATEST_RULES_VERSION
                    val rulesVersionEpgListing = rulesConfiguration?.getRulesVersion(RuleType.RULES_EPG_LISTING) ?: Versions.LATEST_RULES_VERSION
                    val rulesVersionSeries = rulesConfiguration?.getRulesVersion(RuleType.RULES_SERIES) ?: Versions.LATEST_RULES_VERSION
                    val rulesVersionVideo = rulesConfiguration?.getRulesVersion(RuleType.RULES_VIDEO) ?: Versions.LATEST_RULES_VERSION
                    val rulesVersionEvent = rulesConfiguration?.getRulesVersion(RuleType.RULES_EVENT) ?: Versions.LATEST_RULES_VERSION
                    val rulesVersionPromo = rulesConfiguration?.getRulesVersion(RuleType.RULES_PROMO) ?: Versions.LATEST_RULES_VERSION

                    // Only CTA rules are always downloaded. EPG_SCREENS_LIVE also downloads EPG
                    // listing rules, while SCREEN_PANEL_HOME downloads all seven. Fields that are
                    // not refreshed keep whatever an earlier call stored. The parsing below reads
                    // all seven fields, so after a SCREEN_PANEL_HOME call, a later
                    // EPG_SCREENS_LIVE merge still includes the earlier category, series, video,
                    // event and promo rules.
                    originalRulesCta = retrieveRules(RuleType.RULES_CTA, rulesVersionCta)
                    when (configurationType) {
                        RulesConfiguration.ConfigurationType.EPG_SCREENS_LIVE -> {
                            originalRulesEpgListing = retrieveRules(RuleType.RULES_EPG_LISTING, rulesVersionEpgListing)
                        }
                        RulesConfiguration.ConfigurationType.SCREEN_PANEL_HOME -> {
                            originalRulesEpgListing = retrieveRules(RuleType.RULES_EPG_LISTING, rulesVersionEpgListing)
                            originalRulesCategory = retrieveRules(RuleType.RULES_CATEGORY, rulesVersionCategory)
                            originalRulesSeries = retrieveRules(RuleType.RULES_SERIES, rulesVersionSeries)
                            originalRulesVideo = retrieveRules(RuleType.RULES_VIDEO, rulesVersionVideo)
                            originalRulesEvent = retrieveRules(RuleType.RULES_EVENT, rulesVersionEvent)
                            originalRulesPromo = retrieveRules(RuleType.RULES_PROMO, rulesVersionPromo)
                        }
                    }
                }

                rulesCtaDeferred.start()
            }
        }

        // Parse the retrieved rules
        val rulesCta = convertToRules(RuleType.RULES_CTA)
        // Each conversion reads the matching originalRules* field that was set during the download
        // step above.
        val rulesCategory = convertToRules(RuleType.RULES_CATEGORY)
        val rulesEpgListing = convertToRules(RuleType.RULES_EPG_LISTING)
        val rulesSeries = convertToRules(RuleType.RULES_SERIES)
        val rulesVideo = convertToRules(RuleType.RULES_VIDEO)
        val rulesEvent = convertToRules(RuleType.RULES_EVENT)
        val rulesPromo = convertToRules(RuleType.RULES_PROMO)

        // Filter out duplicates by id; later rule sets override earlier ones
        val ruleDetailsMap = HashMap<Int, RuleDetails>()

        // Rule sets are written into the map in a fixed order, and a later write replaces an
        // earlier entry with the same id. The final precedence is local configuration, then promo,
        // event, video, series, EPG listing, category, and CTA last. For example, if id 5 appears
        // in both the CTA and promo sets, the promo rule is kept. Rules with a null id are
        // dropped.
        rulesCta?.ruleDetails?.forEach { it.id?.let { id -> ruleDetailsMap[id.toInt()] = it } }

        rulesCategory?.ruleDetails?.forEach { it.id?.let { id -> ruleDetailsMap[id.toInt()] = it } }

        rulesEpgListing?.ruleDetails?.forEach { it.id?.let { id -> ruleDetailsMap[id.toInt()] = it } }

        rulesSeries?.ruleDetails?.forEach { it.id?.let { id -> ruleDetailsMap[id.toInt()] = it } }

        rulesVideo?.ruleDetails?.forEach { it.id?.let { id -> ruleDetailsMap[id.toInt()] = it } }

        rulesEvent?.ruleDetails?.forEach { it.id?.let { id -> ruleDetailsMap[id.toInt()] = it } }

        rulesPromo?.ruleDetails?.forEach { it.id?.let { id -> ruleDetailsMap[id.toInt()] = it } }

        // Rules supplied through the configuration are written last, so they override any
        // downloaded rule that shares their id.
        localRulesCta?.ruleDetails?.forEach { it.id?.let { id -> ruleDetailsMap[id.toInt()] = it } }

        // A HashMap does not keep insertion order, so the merged list is not ordered by rule set
        // or by position within a set.
        val mergedRulesCta = ruleDetailsMap.values.toList()

        return gson.toJson(Rules(mergedRulesCta))
    }

    /**
     * Get the custom rules from the rules configuration.
     *
     * @param rulesType The rules type.
     * @return The rules as a string, or an empty string if the rules are null.
     */
    private fun retrieveCustomRules(rulesType: RulesConfiguration.ConfigurationType): String {
        // An empty string is returned when either the configuration or its rules for this type is
        // null.
        return rulesConfiguration?.getRules(rulesType) ?: ""
    }

    /**
     * Retrieves the rules for a specific rule type.
     *
     * @param ruleType The type of the rule.
     * @param rulesVersion The version of the rules.
     * @return The retrieved rules.
     */
    @VisibleForTesting
    internal fun retrieveRules(ruleType: RuleType, rulesVersion: Versions): String {
        // The latch is released by whichever callback the getter invokes. If the getter never
        // calls onComplete or onFailure, await blocks this thread indefinitely. Counting down
        // before await returns makes the value assigned to rules inside the callback visible to
        // the read at the end.
        val latch = CountDownLatch(1)
        var rules = ""
        // Without a getter no callback would ever release the latch
        if (rulesGetter == null) return rules
        // Every branch follows the same pattern. A remote failure is logged, and the bundled
        // default rules for the same type and version are used instead.
        when (ruleType) {
            RuleType.RULES_CATEGORY -> {
                rulesGetter?.getRemoteRules(ruleType, rulesVersion,
                        onComplete = { retrievedRules ->
                            rules = retrievedRules
                            latch.countDown()
                        },
                        onFailure =
                        {
                            trackRemoteRuleFailure(ruleType)
                            rules = rulesGetter.getDefaultLocalRules(context, RuleType.RULES_CATEGORY, rulesVersion)
                            latch.countDown()
                        }
                )
            }
            RuleType.RULES_EPG_LISTING -> {
                rulesGetter?.getRemoteRules(ruleType, rulesVersion,
                        onComplete = { retrievedRules ->
                            rules = retrievedRules
                            latch.countDown()
                        },
                        onFailure =
                        {
                            trackRemoteRuleFailure(ruleType)
                            rules = rulesGetter.getDefaultLocalRules(context, RuleType.RULES_EPG_LISTING, rulesVersion)
                            latch.countDown()
                        }
                )
            }
            RuleType.RULES_SERIES -> {
                rulesGetter?.getRemoteRules(ruleType, rulesVersion,
                        onComplete = { retrievedRules ->
                            rules = retrievedRules
                            latch.countDown()
                        },
                        onFailure =
                        {
                            trackRemoteRuleFailure(ruleType)
                            rules = rulesGetter.getDefaultLocalRules(context, RuleType.RULES_SERIES, rulesVersion)
                            latch.countDown()
                        }
                )
            }
            RuleType.RULES_VIDEO -> {
                rulesGetter?.getRemoteRules(ruleType, rulesVersion,
                        onComplete = { retrievedRules ->
                            rules = retrievedRules
                            latch.countDown()
                        },
                        onFailure =
                        {
                            trackRemoteRuleFailure(ruleType)
                            rules = rulesGetter.getDefaultLocalRules(context, RuleType.RULES_VIDEO, rulesVersion)
                            latch.countDown()
                        }
                )
            }
            RuleType.RULES_EVENT -> {
                rulesGetter?.getRemoteRules(ruleType, rulesVersion,
                        onComplete = { retrievedRules ->
                            rules = retrievedRules
                            latch.countDown()
                        },
                        onFailure =
                        {
                            trackRemoteRuleFailure(ruleType)
                            rules = rulesGetter.getDefaultLocalRules(context, RuleType.RULES_EVENT, rulesVersion)
                            latch.countDown()
                        }
                )
            }
            RuleType.RULES_PROMO -> {
                rulesGetter?.getRemoteRules(ruleType, rulesVersion,
                        onComplete = { retrievedRules ->
                            rules = retrievedRules
                            latch.countDown()
                        },
                        onFailure =
                        {
                            trackRemoteRuleFailure(ruleType)
                            rules = rulesGetter.getDefaultLocalRules(context, RuleType.RULES_PROMO, rulesVersion)
                            latch.countDown()
                        }
                )
            }
            else -> {
                // RULES_CTA and any type without its own branch end up here, and this branch
                // always requests RULES_CTA.
                rulesGetter?.getRemoteRules(RuleType.RULES_CTA, rulesVersion,
                        onComplete = { retrievedRules ->
                            rules = retrievedRules
                            latch.countDown()
                        },
                        onFailure =
                        {
                            trackRemoteRuleFailure(ruleType)
                            rules = rulesGetter.getDefaultLocalRules(context, RuleType.RULES_CTA, rulesVersion)
                            latch.countDown()
                        }
                )
            }
        }
        // There is no timeout. The caller waits until one of the callbacks runs.
        latch.await()
        return rules
    }

    /**
     * Tracks a remote rule failure and sends an event to the analytics provider.
     *
     * @param ruleType The type of rule that failed.
     */
    private fun trackRemoteRuleFailure(ruleType: RuleType) {
        // The rule type's name is inserted into the message so the logged event shows which remote
        // set failed.
        val error = FoxKitErrorItem.GenericErrorItem(Exception("RuleEngine: Failed to retrieve remote rules for {RemoteRuleType}, using local rules.".replace("{RemoteRuleType}", ruleType.toString())))
        analyticsClient?.logEvent(error, ExceptionSubType.HANDLED)
    }

    /**
     * Converts rules of specified type to a Rules object.
     *
     * @param ruleType The type of rule to convert.
     * @return The converted Rules object, or null if conversion fails.
     */
    private fun convertToRules(ruleType: RuleType): Rules? {
        // Gson returns null for null or empty input. A field that was never downloaded, or an
        // empty string returned when there is no getter, therefore yields null, and that set adds
        // nothing to the merge.
        return when (ruleType) {
            RuleType.RULES_CATEGORY -> {
                val localRulesCategory = gson.fromJson(originalRulesCategory, Rules::class.java)
                localRulesCategory?.ruleDetails?.let { ruleDetails -> Rules(ruleDetails) }
            }
            RuleType.RULES_EPG_LISTING -> {
                val localRulesEpgListing = gson.fromJson(originalRulesEpgListing, Rules::class.java)
                localRulesEpgListing?.ruleDetails?.let { ruleDetails -> Rules(ruleDetails) }
            }
            RuleType.RULES_SERIES -> {
                val localRulesSeries = gson.fromJson(originalRulesSeries, Rules::class.java)
                localRulesSeries?.ruleDetails?.let { ruleDetails -> Rules(ruleDetails) }
            }
            RuleType.RULES_VIDEO -> {
                val localRulesVideo = gson.fromJson(originalRulesVideo, Rules::class.java)
                localRulesVideo?.ruleDetails?.let { ruleDetails -> Rules(ruleDetails) }
            }
            RuleType.RULES_EVENT -> {
                val localRulesEvent = gson.fromJson(originalRulesEvent, Rules::class.java)
                localRulesEvent?.ruleDetails?.let { ruleDetails -> Rules(ruleDetails) }
            }
            RuleType.RULES_PROMO -> {
                val localRulesPromo = gson.fromJson(originalRulesPromo, Rules::class.java)
                localRulesPromo?.ruleDetails?.let { ruleDetails -> Rules(ruleDetails) }
            }
            else -> {
                // Only CTA rules are filtered: entries with a null typeCta are removed. The other
                // types keep every entry.
                val localRulesCta = gson.fromJson(originalRulesCta, Rules::class.java)
                localRulesCta?.ruleDetails?.let { ruleDetails ->
                    Rules(ruleDetails.filter { it.typeCta != null })
                }
            }
        }
    }
}
