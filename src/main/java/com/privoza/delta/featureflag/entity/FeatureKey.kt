package com.privoza.delta.featureflag.entity

/**
 * A flag's name as the flag sources know it.
 */
interface FeatureKey {
    val value: String
}
