package com.privoza.delta.common.inject

import com.privoza.delta.common.CompositeParser
import com.privoza.delta.common.JsonParser
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the JSON libraries with the app's own adapters. The suppliers are asked only when a
 * library is built, so the adapter lists can come from graphs built later than this module.
 */
@Module
class JsonParserModule(
    private val gsonTypeAdapterFactories: () -> Collection<TypeAdapterFactory>,
    private val gsonTypeAdapters: () -> Map<Type, Any>,
    private val moshiJsonAdapterFactories: () -> Collection<JsonAdapter.Factory>,
    private val moshiJsonAdapters: () -> Collection<JsonAdapter<*>>
) {

    /** A new Gson on each call, with the type adapter factories first, then the type adapters. */
    @Provides
    fun provideGson(): Gson = GsonBuilder().apply {
        gsonTypeAdapterFactories().forEach { registerTypeAdapterFactory(it) }
        gsonTypeAdapters().forEach { (type, adapter) -> registerTypeAdapter(type, adapter) }
    }.create()

    /** Factories are asked in list order, ahead of the adapters' @ToJson/@FromJson methods. */
    @Provides
    fun provideMoshi(): Moshi = Moshi.Builder().apply {
        moshiJsonAdapterFactories().forEach { add(it) }
        moshiJsonAdapters().forEach { add(it) }
    }.build()

    @Provides
    fun provideJsonParser(compositeParser: CompositeParser): JsonParser = compositeParser

    @Module
    companion object {
        /** Moshi when MOSHI_ENABLED is on at the time of the call, Gson otherwise. */
        @JvmStatic
        @Provides
        fun provideRetrofitConverterFactory(gson: Gson, moshi: Moshi, featureFlagReader: FeatureFlagReader): Converter.Factory =
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.MOSHI_ENABLED)) {
                MoshiConverterFactory.create(moshi)
            } else {
                GsonConverterFactory.create(gson)
            }
    }
}
