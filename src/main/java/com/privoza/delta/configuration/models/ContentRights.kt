/*
 * Config item pairing a required network string with a required zipcode string.
 */
package com.privoza.delta.configuration.models

data class ContentRights(
    val network: String,
    val zipcode: String
) : ConfigItem
