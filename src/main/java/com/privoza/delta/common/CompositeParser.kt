/*
 * Implements JsonParser by forwarding each of its five calls to whichever parser the feature flag
 * picks at that moment. Both parsers arrive as Providers, so neither is obtained until a call
 * needs it.
 */
package com.privoza.delta.common

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.ResponseBody

/**
 * Parses with Moshi while MOSHI_ENABLED is on and with Gson otherwise, asking the flag on every
 * call.
 */
class CompositeParser @Inject constructor(
    private val gsonParser: Provider<GsonParser>,
    private val moshiParser: Provider<MoshiParser>,
    private val featureFlagReader: FeatureFlagReader
) : JsonParser {

    /**
     * A getter with no backing field, so it runs on every access. Reading and then writing one
     * object can therefore use two different libraries if the flag changes between the calls.
     */
    private val parser: JsonParser
        get() = if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.MOSHI_ENABLED)) moshiParser.get() else gsonParser.get()

    /**
     * A null json is passed on unchanged, so the chosen parser decides what null input yields.
     */
    override fun <T> fromJson(json: String?, classOfT: Class<T>): T? = parser.fromJson(json, classOfT)

    override fun <T> fromJson(body: ResponseBody, classOfT: Class<T>): T? = parser.fromJson(body, classOfT)

    override fun <T> fromJson(json: String?, type: Type): T? = parser.fromJson(json, type)

    override fun toJson(src: Any): String = parser.toJson(src)

    override fun toJson(src: Any, typeOfSrc: Type): String = parser.toJson(src, typeOfSrc)
}
