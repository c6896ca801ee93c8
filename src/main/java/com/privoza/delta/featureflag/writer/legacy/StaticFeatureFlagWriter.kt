package com.privoza.delta.featureflag.writer.legacy

import com.privoza.delta.featureflag.writer.FeatureFlagWriter

/**
 * The flag writer for code that is not injected.
 */
object StaticFeatureFlagWriter {

    lateinit var writer: FeatureFlagWriter
        private set

    fun init(writer: FeatureFlagWriter) {
        this.writer = writer
    }
}
