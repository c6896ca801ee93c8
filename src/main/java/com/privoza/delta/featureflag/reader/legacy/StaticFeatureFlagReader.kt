package com.privoza.delta.featureflag.reader.legacy

import com.privoza.delta.featureflag.reader.FeatureFlagReader

/**
 * The flag reader for code that is not injected; the reader registers itself when it is built.
 */
object StaticFeatureFlagReader {

    @get:JvmName("currentReader")
    lateinit var reader: FeatureFlagReader


    fun init(reader: FeatureFlagReader) {
        this.reader = reader
    }

    fun getReader(): FeatureFlagReader = reader
}
