/*
 * Wraps a SegmentCore for tests: each identify, event and screen call is recorded as JSON and then
 * forwarded to the wrapped instance. The wrapper keeps its own accumulated Traits. Identify merges
 * in the traits it is given, and event and screen calls merge in the base's current traits before
 * logging. Logged objects pass through normalize, so values that change from run to run become
 * their own key names.
 */
package com.privoza.delta.analytics.metrics.segment.test

import com.privoza.delta.analytics.metrics.segment.SegmentCore
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import org.json.JSONArray
import org.json.JSONObject

class SegmentCoreTestWrapper(private val base: SegmentCore) : SegmentCore {
    /**
     * One entry per identify call, each a snapshot of all traits gathered so far, not only the
     * ones passed in.
     */
    val identifyLog: JSONArray = JSONArray()
    val actionLog: JSONArray = JSONArray()
    private val traits = Traits()

    override fun identify(userId: String?, traits: Traits?, options: Options?) {
        // Null traits leave the accumulated set as it is, but a log entry is still added.
        if (traits != null) this.traits.putAll(traits)
        identifyLog.put(normalize(this.traits.toJsonObject()))
        base.identify(userId, traits, options)
    }

    override fun trackEvent(event: String?, properties: Properties?, options: Options?) {
        // Merging the base's traits first makes the logged traits match what the base holds at
        // this call.
        traits.putAll(getTraits())

        val json = JSONObject()
        json.put("type", "event")
        // JSONObject.NULL keeps the key in the output, since putting a plain null would remove the
        // mapping.
        json.put("event", event ?: JSONObject.NULL)
        json.put("properties", properties?.toJsonObject()?.let { normalize(it) } ?: JSONObject())

        json.put("traits", normalize(traits.toJsonObject()))
        actionLog.put(json)
        base.trackEvent(event, properties, options)
    }

    override fun trackScreen(category: String?, name: String?, properties: Properties?, options: Options?) {
        traits.putAll(getTraits())

        val json = JSONObject()
        json.put("type", "screen")
        json.put("category", category ?: JSONObject.NULL)
        json.put("name", name ?: JSONObject.NULL)
        json.put("properties", properties?.toJsonObject()?.let { normalize(it) } ?: JSONObject())

        json.put("traits", normalize(traits.toJsonObject()))
        actionLog.put(json)
        base.trackScreen(category, name, properties, options)
    }

    // Replaces run-specific values with their key names so logs stay comparable
    private fun normalize(jsonObject: JSONObject): JSONObject {
        // The object is changed in place and returned. For example, {"app_version":"7"} becomes
        // {"app_version":"app_version"}. Only top-level keys are checked.
        val keys = arrayOf("anonymousId", "app_build", "app_version")
        for (key in keys) {
            if (jsonObject.has(key)) jsonObject.put(key, key)
        }
        return jsonObject
    }

    /**
     * These calls are forwarded without any logging.
     */
    override fun flush() = base.flush()

    override fun getTrait(traitKey: String): Any? = base.getTrait(traitKey)

    override fun getTraits(): Traits = base.getTraits()
}
