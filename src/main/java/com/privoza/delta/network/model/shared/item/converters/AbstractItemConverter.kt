/*
 * Turns one JSON item into the matching AbstractItem subtype, picked by its "@type" field and, for
 * promos, by its "promoType" field. Before the subtype is chosen, preProcess changes the
 * JsonObject in place. It adds logo, brand, rating and analytics properties read from the
 * DcgConfig, and it cleans arrays, so the later Gson mapping sees the derived fields as if the
 * server had sent them. fillLogo runs first, so the network whitelist check that follows can blank
 * a logo it set. PlayerScreenVideoItemConverter reuses preProcess.
 */
package com.privoza.delta.network.model.shared.item.converters

import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.BurntInItem
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.CountdownItem
import com.privoza.delta.network.model.shared.item.D2CWelcomeItem
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.PromoItem
import com.privoza.delta.network.model.shared.item.ScreenItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.UnknownItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.shared.item.VideoListItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import io.reactivex.Single
import timber.log.Timber
import java.lang.reflect.Type
import javax.inject.Provider

open class AbstractItemConverter(private val configSource: Provider<Single<DcgConfig>>) : JsonDeserializer<AbstractItem> {

    /**
     * A missing or null-typed item never throws; it becomes an empty UnknownItem, and preProcess
     * does not run for it.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): AbstractItem? {
        val type = if (json != null && !json.isJsonArray && json.asJsonObject.has(TYPE) && json.asJsonObject.get(TYPE).asString != null) json.asJsonObject.get(TYPE).asString else null
        if (json == null || type == null) {
            return UnknownItem.empty(null)
        }
        // This runs before dispatch because the subtype is mapped from the same mutated object, so
        // fields added here become fields of the result.
        preProcess(json, type)
        return when {
            type == SCREEN -> context.deserialize(json, ScreenItem::class.java)
            // Only Category is matched ignoring case; every other "@type" must match exactly, so
            // "video" falls through to UnknownItem.
            type.equals(CATEGORY, true) -> context.deserialize(json, CategoryItem::class.java)
            (type == VIDEO) || (type == EPGLISTING) -> {
                // Both auth keys must be present, whatever their values. For example,
                // {"@type":"Video","requiresAuth":true} with no requiresAuthLive gives a
                // VideoItem.
                if (json.asJsonObject.has(REQUIRES_AUTH) && json.asJsonObject.has(REQUIRES_AUTH_LIVE))
                    context.deserialize(json, PlayerScreenVideoItem::class.java)
                else
                    context.deserialize(json, VideoItem::class.java)
            }
            (type == SHOW) || (type == SERIES_TYPE) -> context.deserialize(json, ShowItem::class.java)
            type == SEASON -> context.deserialize(json, SeasonItem::class.java)
            type == VIDEO_LIST -> context.deserialize(json, VideoListItem::class.java)
            type == PROMO -> {
                // An absent promoType becomes "", which matches no branch and yields UnknownItem.
                val promoType = json.asJsonObject.get(PROMO_TYPE)?.asString ?: ""

                when {
                    promoType.equals(PROMO_TYPE_HERO, true) -> context.deserialize(json, D2CWelcomeItem::class.java)
                    promoType.equals(PROMO_TYPE_SHOWCASE_EDITORIAL, true) || promoType.equals(PROMO_TYPE_SHOWCASE_VIDEO, true) -> context.deserialize(json, PromoItem::class.java)
                    promoType.equals(PROMO_TYPE_SHOWCASE_BURNT_IN, true) -> context.deserialize(json, BurntInItem::class.java)
                    promoType.equals(PROMO_TYPE_COUNTDOWN, true) -> context.deserialize(json, CountdownItem::class.java)
                    else -> context.deserialize(json, UnknownItem::class.java)
                }
            }
            type == TEXT -> context.deserialize(json, D2CWelcomeItem::class.java) //"Text" promotype converted to D2CWelcome
            else -> context.deserialize(json, UnknownItem::class.java)
        }

    }

    /**
     * Steps run in this order: logos, curtain riser, rating, video-only extras, whitelist
     * blanking, then array cleanup. Each step overwrites any property of the same name already in
     * the object.
     */
    internal fun preProcess(json: JsonElement?, type: String?) {
        if (json == null) {
            Timber.w("Unable to pre-process a null JsonElement.")
            return
        }
        if (!json.isJsonObject) {
            Timber.w("Unable to pre-process a JsonElement, as it is not of instance type JsonObject.")
            return
        }

        // This blocks the calling thread until the config Single emits, once for every item
        // converted.
        val config = configSource.get().blockingGet()

        val jsonObject = json.asJsonObject
        fillLogo(jsonObject, type, config)
        if (jsonObject.has(DISPLAY_BRAND)) {

            val displayBrand = jsonObject.get(DISPLAY_BRAND).asString
            //for foxnation we need to pass "fndc" as channel id key for player curtain riser logos
            val channelId = if (displayBrand == FOXNATION) FOXNATIONDIGITALCHANNEL else displayBrand
            jsonObject.addProperty(PLAYER_CURTAIN_RISER, config.getPlayerCurtainRiserLogoUrl(channelId))
        }

        if (jsonObject.has(PLAYER_DYNAMIC_RATING)) {
            val rating = jsonObject.get(PLAYER_DYNAMIC_RATING).asString
            // The raw rating string is replaced in place by whatever the config returns for it, so
            // the mapped field holds that value rather than the server's rating.
            val ratingImage = config.getRatingImage("", rating)
            jsonObject.addProperty(PLAYER_DYNAMIC_RATING, ratingImage)
        }

        if (type == VIDEO || type == EPGLISTING) {
            jsonObject.run {
                if (has(NETWORK) && !get(NETWORK).isJsonNull) {
                    addProperty(NETWORK_BRAND, config.getBrand(get(NETWORK).asString))
                }
            }

            // Gson's addProperty stores a null value as JsonNull, so these keys are always present
            // on Video and EPGListing items even when the config lacks them.
            jsonObject.addProperty(NIELSEN_DAR, config.analytics.nielsenDAR?.nielsenDARAppId)
            jsonObject.addProperty(AD_ENV, config.ads?.environment)
        }

        if (jsonObject.has(NETWORK) && !jsonObject.get(NETWORK).isJsonNull) {
            val networkName = jsonObject.get(NETWORK).asString
            val hasNetworkIdWhiteListed = isNetworkWhitelisted(networkName)
            // A logo filled earlier, by fillLogo or the server, is overwritten with "" when the
            // network is not in the whitelist.
            if (!hasNetworkIdWhiteListed) jsonObject.addProperty(NETWORK_LOGO, "")
        }
        // Only top-level arrays are cleaned; null entries inside nested objects or arrays stay.
        jsonObject.entrySet()
                .asSequence()
                .filter { it.value.isJsonArray }
                .forEach { it.value.asJsonArray.removeAll { it == null || it.isJsonNull } }
    }

    /**
     * An empty flag value means no restriction. Otherwise the value is split on commas, with
     * trailing empty pieces dropped and no trimming or case folding. For example, "abc,xyz," gives
     * {abc, xyz}, and "xyz" passes while "XYZ" and " xyz" do not.
     */
    private fun isNetworkWhitelisted(network: String): Boolean {
        val whiteListedNetwork = StaticFeatureFlagReader.reader.currentStringFeatureFlag(FeatureFlagKey.NETWORK_LOGO_WHITELIST)
        if (whiteListedNetwork.isEmpty()) return true
        return HashSet(listOf(*whiteListedNetwork.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())).contains(network)
    }

    /**
     * EPGListing logos need non-empty startDate and endDate plus livePlayerScreenUrl and callSign
     * keys. A network logo for the call sign wins, with affiliate logos as the fallback. The type
     * switch below then sets networkLogo from displayBrand for the other listed types.
     */
    private fun fillLogo(jsonObject: JsonObject, type: String?, dcgConfig: DcgConfig): JsonObject {
        if (type == null) return jsonObject
        if (type == EPGLISTING) {
            val hasStartDate = jsonObject.get(START_DATE)?.takeUnless { it.isJsonNull }?.asString.isNullOrEmpty().not()
            val hasEndDate = jsonObject.get(END_DATE)?.takeUnless { it.isJsonNull }?.asString.isNullOrEmpty().not()
            // Only the key's presence is checked here, so a JSON null URL still counts.
            val hasLivePlayerUrl = jsonObject.has(LIVE_PLAYER_SCREEN_URL)

            if (hasStartDate && hasEndDate && hasLivePlayerUrl && jsonObject.has(CALL_SIGN)) {
                val callSign = jsonObject.get(CALL_SIGN).asString

                val networkLogoLabel = dcgConfig.getNetworkLogo(callSign)
                if (networkLogoLabel != "") {
                    //add network logo
                    jsonObject.addProperty(NETWORK_LOGO, dcgConfig.getNetworkImage(networkLogoLabel))
                } else {
                    //no network logo found so now check for affiliate logo
                    val affiliate = getAffiliate(callSign)
                    if (!affiliate.isNullOrEmpty()) {
                        //add affiliate logos
                        jsonObject.addProperty(AFFILIATE_LOGO, dcgConfig.getAffiliateImage(affiliate!!))
                        jsonObject.addProperty(AFFILIATE_LOGO_STACKED, dcgConfig.getAffiliateImageStacked(affiliate))
                    }
                }
            }
        }

        when (type) {
            SHOW, SERIES_TYPE, VIDEO, SEASON -> {
                if (jsonObject.has(DISPLAY_BRAND)) {
                    val networkLabel = dcgConfig.getNetworkLogo(jsonObject.get(DISPLAY_BRAND).asString)
                    val networkImage = dcgConfig.getNetworkImage(networkLabel)
                    jsonObject.addProperty(NETWORK_LOGO, networkImage)
                }
            }
        }

        return jsonObject
    }

    /**
     * Returns the part before the first dash when it has at least 3 characters, otherwise the
     * whole call sign when that is at least 3 characters, and only for signs starting with "K" or
     * "W". For example, "WAAA-TV" gives "WAAA", "KX-TV" gives "KX-TV", and "ABC" gives null.
     */
    private fun getAffiliate(callSign: String?): String? {
        if (callSign.isNullOrEmpty()) {
            return null
        }

        val indexDash = callSign!!.indexOf('-')

        if (callSign.startsWith("K") || callSign.startsWith("W")) {
            if (indexDash > -1) {
                val affiliate = callSign.substring(0, indexDash)
                if (affiliate.length >= 3) {
                    return affiliate
                }
            }

            if (callSign.length >= 3) {
                return callSign
            }
        }

        return null
    }

    companion object {
        private const val AD_ENV = "adEnv"
        private const val AFFILIATE_LOGO = "affiliateLogo"
        private const val AFFILIATE_LOGO_STACKED = "affiliateLogoStacked"
        private const val CALL_SIGN = "callSign"
        private const val CATEGORY = "Category"
        private const val DISPLAY_BRAND = "displayBrand"
        private const val END_DATE = "endDate"
        private const val EPGLISTING = "EPGListing"
        private const val LIVE_PLAYER_SCREEN_URL = "livePlayerScreenUrl"
        private const val NETWORK = "network"
        private const val NETWORK_BRAND = "networkBrand"
        private const val NETWORK_LOGO = "networkLogo"
        private const val NIELSEN_DAR = "nielsenDAR"
        private const val PLAYER_CURTAIN_RISER = "playerCurtainRiser"
        private const val PLAYER_DYNAMIC_RATING = "playerDynamicRating"
        private const val PROMO = "Promo"
        private const val PROMO_TYPE = "promoType"
        private const val PROMO_TYPE_COUNTDOWN = "countdown"
        private const val PROMO_TYPE_HERO = "hero"
        private const val PROMO_TYPE_SHOWCASE_BURNT_IN = "showcaseBurntIn"
        private const val PROMO_TYPE_SHOWCASE_EDITORIAL = "showcaseEditorialPromo"
        private const val PROMO_TYPE_SHOWCASE_VIDEO = "showcaseVideoPromo"
        private const val REQUIRES_AUTH = "requiresAuth"
        private const val REQUIRES_AUTH_LIVE = "requiresAuthLive"
        private const val SCREEN = "Screen"
        private const val SEASON = "Season"
        private const val SERIES_TYPE = "Series"
        private const val SHOW = "Show"
        private const val START_DATE = "startDate"
        private const val TYPE = "@type"
        private const val TEXT = "Text"
        private const val VIDEO = "Video"
        private const val VIDEO_LIST = "VideoList"
        private const val FOXNATION = "foxnation"
        private const val FOXNATIONDIGITALCHANNEL = "fndc"
    }
}
