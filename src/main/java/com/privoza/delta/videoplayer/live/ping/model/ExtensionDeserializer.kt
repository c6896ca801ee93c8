/*
 * Turns a Gson JSON array of VAST extension objects into an AdExtension holding a vendor, a
 * JavaScript resource URL and verification parameters. The data comes from the first extension
 * object that has an AdVerifications key. That key holds an array whose first object holds a
 * second AdVerifications array, and the first object of that inner array carries the vendor and
 * the Verification entries. Input that is not an array, with no matching extension, or that throws
 * one of the caught exceptions gives null. A matching extension whose nesting stops short gives an
 * empty AdExtension.
 */
package com.privoza.delta.videoplayer.live.ping.model

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import timber.log.Timber
import java.lang.reflect.Type

/**
 * JSON Adapter to handle parsing the AdVerifications node of VAST ad extensions.
 */
class ExtensionDeserializer : JsonDeserializer<AdExtension?> {
    companion object {
        const val JSON_KEY_AD_VERIFICATIONS = "AdVerifications"
        const val JSON_KEY_VENDOR = "vendor"
        const val JSON_KEY_VERIFICATION = "Verification"
        const val JSON_KEY_JAVASCRIPT_RESOURCE = "JavaScriptResource"
        const val JSON_KEY_VERIFICATION_PARAMETERS = "VerificationParameters"
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AdExtension? {
        // Null or non-array input returns null before the try block is entered.
        val extensionJsonElements = json?.takeIf { it.isJsonArray }?.asJsonArray ?: return null

        try {
            // Check to see if any extensions have AdVerifications
            val extensionJsonObjects = extensionJsonElements
                .filter { it.isJsonObject }
                .map { it.asJsonObject }

            // Only the first extension object with AdVerifications is read, because the loop
            // returns from inside its body; later extensions are never examined.
            for (extensionJsonObject in extensionJsonObjects) {
                if (!extensionJsonObject.has(JSON_KEY_AD_VERIFICATIONS)) {
                    continue
                }

                val adVerificationsJsonArray = extensionJsonObject.getAsJsonArray(JSON_KEY_AD_VERIFICATIONS)
                // The outer AdVerifications array wraps an object that holds another AdVerifications array.
                val outerAdVerificationsJsonObject = adVerificationsJsonArray.firstOrNull()?.asJsonObject

                // A missing inner array or an empty inner array returns an empty AdExtension, not
                // null, so this case differs from the no-match result at the end.
                val innerAdVerificationsJsonArray = outerAdVerificationsJsonObject
                    ?.getAsJsonArray(JSON_KEY_AD_VERIFICATIONS) ?: return AdExtension()

                val adVerificationsJsonObject = innerAdVerificationsJsonArray.firstOrNull()?.asJsonObject
                    ?: return AdExtension()

                val vendor = adVerificationsJsonObject[JSON_KEY_VENDOR]?.asString

                // A missing Verification array becomes an empty one, so both lookups below give
                // null instead of failing.
                val verificationJsonArray = adVerificationsJsonObject.getAsJsonArray(JSON_KEY_VERIFICATION) ?: JsonArray()
                // Each lookup scans the entries separately, so the URL and the parameters can come
                // from different entries; for example, [{JavaScriptResource: a},
                // {VerificationParameters: p}] gives a and p.
                val javaScriptResource: String? = verificationJsonArray
                    .map { it.asJsonObject[JSON_KEY_JAVASCRIPT_RESOURCE]?.asString }
                    .filterNotNull()
                    .firstOrNull()

                val verificationParameters: String? = verificationJsonArray
                    .map { it.asJsonObject[JSON_KEY_VERIFICATION_PARAMETERS]?.asString }
                    .filterNotNull()
                    .firstOrNull()

                return AdExtension(
                    vendor = vendor,
                    javaScriptResourceUrl = javaScriptResource,
                    verificationParameters = verificationParameters
                )
            }
        } catch (e: IllegalArgumentException) {
            // Both caught exception types are logged and then fall through to the null return.
            Timber.e(e, "IllegalArgumentException parsing a VAST AdExtension")
        } catch (e: IllegalStateException) {
            Timber.e(e, "IllegalStateException parsing a VAST AdExtension")
        }

        // Reached when no extension object has AdVerifications, or after a caught exception.
        return null
    }
}
