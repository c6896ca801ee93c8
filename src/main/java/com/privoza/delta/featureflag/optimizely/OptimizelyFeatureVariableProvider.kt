/*
 * Reads feature variable values from the Optimizely client for the segment user, using A/B
 * attributes extended with feature-specific ones from FeatureAttributesProvider.
 * getAllFeatureVariable returns every variable of a feature as name-value pairs, while
 * getFeatureVariable fetches one typed value chosen by the request's type and falls back to the
 * request's default when the client returns null.
 */
package com.privoza.delta.featureflag.optimizely

import com.privoza.delta.analytics.metrics.optimizely.ABAttributes
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.base.FeatureAttributesProvider
import com.privoza.delta.featureflag.entity.FeatureVariableDetails
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.inject.SegmentUserId
import com.privoza.delta.featureflag.provider.FeatureVariablesProvider
import com.optimizely.ab.android.sdk.OptimizelyClient
import org.json.JSONObject
import timber.log.Timber
import java.util.TreeMap

class OptimizelyFeatureVariableProvider(
    private val optimizelyClient: OptimizelyClient,
    @SegmentUserId private val segmentUserId: String,
    private val abAttributes: ABAttributes,
    private val featureAttributesProvider: FeatureAttributesProvider
) : FeatureVariablesProvider {

    override fun getAllFeatureVariable(key: FeatureFlagKey): List<FeatureVariableDetails> {
        // Attributes are computed per feature key on every call; a null result from the client
        // becomes an empty list.
        val map = optimizelyClient.getAllFeatureVariables(
            key.value,
            segmentUserId,
            abAttributes.getAttributes(featureAttributesProvider.provideAttributes(key))
        )?.toMap()

        return map?.map {
            FeatureVariableDetails(
                it.key,
                if(it.value::class == TreeMap::class){
                    try {
                        JSONObject(it.value.toString())
                    } catch (e : Exception) {
                        Timber.e(e)
                        it.value
                    }
                } else {
                    it.value
                }
            )
        } ?: listOf()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFeatureVariable(request: GetFeatureVariableRequest<T>): T {
        // Attributes are resolved once and passed to whichever typed getter runs below.
        val attributes = abAttributes.getAttributes(
            featureAttributesProvider.provideAttributes(request.featureKey)
        )

        // Dispatch is on the request's KClass; only Boolean, String, Int, Double and JSONObject
        // are handled, and any other type throws IllegalArgumentException instead of returning the
        // fallback.
        val returnValue = when (request.type) {
            Boolean::class -> {
                optimizelyClient.getFeatureVariableBoolean(
                    request.featureKey.value,
                    request.featureVariable,
                    segmentUserId, attributes
                )
            }
            String::class -> {
                optimizelyClient.getFeatureVariableString(
                    request.featureKey.value,
                    request.featureVariable,
                    segmentUserId, attributes
                )
            }
            Int::class -> {
                optimizelyClient.getFeatureVariableInteger(
                    request.featureKey.value,
                    request.featureVariable,
                    segmentUserId, attributes
                )
            }
            Double::class -> {
                optimizelyClient.getFeatureVariableDouble(
                    request.featureKey.value,
                    request.featureVariable,
                    segmentUserId, attributes
                )
            }
            JSONObject::class -> {
                try {
                    // A null JSON result stays null and so uses the fallback, while an exception
                    // from the client or the parser yields an empty JSONObject instead of the
                    // fallback.
                    optimizelyClient.getFeatureVariableJSON(
                        request.featureKey.value,
                        request.featureVariable,
                        segmentUserId, attributes
                    )?.toString()?.let { JSONObject(it) }
                } catch (e: Exception) {
                    Timber.e(e, "Error while getting getFeatureVariable for type JSONObject")
                    // On failure an empty object is returned.
                    JSONObject()
                }

            }
            else -> throw IllegalArgumentException("Argument ${request.type} is Illegal")
        }
        // Example: a String request for a missing variable gets null from the client and returns
        // request.fallback; the cast to T is unchecked.
        val feature = returnValue ?: request.fallback
        return feature as T
    }

}
