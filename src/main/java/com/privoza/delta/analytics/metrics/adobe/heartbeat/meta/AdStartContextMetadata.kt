/*
 * Fills a HashMap of string context metadata for an ad start event, and the class is itself that
 * map. buildContextMetadata calls addToMetadata once per key, seven keys in a fixed order. Each
 * entry comes from Data, the build version helper or the TVE feature flag, and the method returns
 * the same map so it can be passed on directly. Calling it again overwrites the same keys with
 * current values.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat.meta

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces.Data
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader

class AdStartContextMetadata (val data: Data): HashMap<String, String>() {
    fun buildContextMetadata(): AdStartContextMetadata {
        // Ad stitched metadata
        addToMetadata("video.adtitle")
        addToMetadata("video.adtype")
        addToMetadata("video.advertiser")
        addToMetadata("video.adpodposition")
        addToMetadata("video.adpodinposition")
        addToMetadata("page.buildVersion")
        // auth vars
        addToMetadata("page.authentication_state")

        return this
    }

    /**
     * Returns what put gives back, the value previously stored under the key, which is null on the
     * first build; buildContextMetadata ignores it.
     */
    private fun addToMetadata(key: String): String? {
        var retval: String? = null
        when (key) {
            "video.adtitle" -> retval = put("video.adtitle", data.adTitle ?: "no ad title")
            "video.adpodposition" -> retval = put("video.adpodposition", data.adPodPosition
                    ?: "no adpodposition")
            "video.adpodinposition" -> {
                retval = put(
                        "video.adpodinposition",
                        if (data.adPodPosition != null && data.adPositionInPod != null) {
                            // A pod position "preroll" with position in pod "2" gives
                            // "preroll:ad_2"; if either value is null the entry is "no
                            // adpodinposition".
                            String.format("%s:ad_%s", data.adPodPosition, data.adPositionInPod)
                        } else {
                            "no adpodinposition"
                        }
                )
            }
            "video.advertiser" -> {
                retval = data.adAdvertiser
                var res = "no advertiser name"
                // An empty advertiser string is treated like null.
                if (retval != null && retval.isNotEmpty()) {
                    res = retval
                }
                retval = put("video.advertiser", res)
            }
            "video.adtype" -> retval = put("video.adtype", if (data.adBreakHasTrueX) "truex" else "standard")
            "page.buildVersion" -> retval = put("page.buildVersion", AnalyticsHelper.getBuildVersion())
            "page.authentication_state" -> {
                retval = when {
                    // While TVE is disabled the state is always "not authenticated", whatever
                    // authManagerIsAuthenticated says; the auth flag decides only when the flag is
                    // on.
                    !StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) -> {
                        put(
                                "page.authentication_state",
                                "not authenticated"
                        )
                    }
                    data.authManagerIsAuthenticated -> {
                        put("page.authentication_state", "authenticated")
                    }
                    else -> {
                        put("page.authentication_state", "not authenticated")
                    }
                }
            }
        }
        return retval
    }
}
