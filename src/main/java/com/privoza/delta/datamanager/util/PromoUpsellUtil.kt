package com.privoza.delta.datamanager.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Promo upsell util object to handle logic that needs to be shared between screens
 * that have promo upsell capabilities.
 */
object PromoUpsellUtil {

    /**
     * Helper method to store records of promo upsells that are dismissed.
     *
     * @param context used to access SharedPreferences.
     * @param promoId used as part of the key identifying the dismissed promo.
     * @param panelId used as part of the key identifying the dismissed promo.
     * @param screen  used as part of the key identifying the dismissed promo.
     * @param screenTag used to access SharedPreferences.
     * @param dismissPromoLocalCacheLimit is the max number of stored promos.
     */
    @JvmStatic
    fun storeDismissedUpsell(context: Context, promoId: String, panelId: String, screen: String,
                             screenTag: String, dismissPromoLocalCacheLimit: Int) {
        // Each screenTag has its own preferences file, so the cache limit counts entries per tag.
        val prefs = context.getSharedPreferences(screenTag, Context.MODE_PRIVATE)
        // Eviction runs before the write and removes one entry. With a limit of 20 and 20 stored,
        // the oldest goes and the new one makes 20 again.
        if (prefs.all.size >= dismissPromoLocalCacheLimit) {
            // remove oldest
            removeOldestRecord(prefs)
        }
        val editor = prefs.edit()
        // Must match the key built in retrieveDismissedUpsell, or lookups find nothing.
        val key = promoId + panelId + screen
        // removeOldestRecord parses every value back with toLong, so each entry in this file must
        // be a numeric string.
        editor.putString(key, System.currentTimeMillis().toString())
        // commit writes synchronously, so a retrieve right after this sees the record.
        editor.commit()
    }

    /**
     * Helper method to retrieve records of promo upsells that are dismissed.
     *
     * @param context used to access SharedPreferences.
     * @param promoId used as part of the key identifying the dismissed promo.
     * @param panelId used as part of the key identifying the dismissed promo.
     * @param screen  used as part of the key identifying the dismissed promo.
     * @param screenTag used to access SharedPreferences.
     *
     * @return dismissed panel timestamp or null if there is no record.
     */
    @JvmStatic
    fun retrieveDismissedUpsell(context: Context?, promoId: String, panelId: String,
                                screen: String, screenTag: String): String? {
        // A null context returns null, the same as having no record.
        val prefs = context?.getSharedPreferences(screenTag, Context.MODE_PRIVATE)
                ?: return null
        val key = promoId + panelId + screen
        return prefs.getString(key, null)
    }

    private fun removeOldestRecord(prefs: SharedPreferences) {
        // Starting at Long.MAX_VALUE lets any stored timestamp replace it.
        var oldestTime = Long.MAX_VALUE
        var oldestRecord: String? = null
        val allEntries = prefs.all
        for ((key, value) in allEntries) {
            val timestamp = (value as String).toLong()
            // With <=, when timestamps are equal the key met later in iteration is picked.
            if (timestamp <= oldestTime) {
                oldestTime = timestamp
                oldestRecord = key
            }
        }
        // Stays null only when the file has no entries.
        if (oldestRecord != null) {
            prefs.edit().remove(oldestRecord).commit()
        }
    }

    const val DISMISSED_UPSELL_CACHE_LIMIT = 20
    const val WATCH_SCREEN_TAG = "WATCH_SCREEN_TAG"
    const val WATCH_SCREEN = "watch"
}
