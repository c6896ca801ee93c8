/*
 * Gson-mapped criterion holding one required flag read from the "enabled" key.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class Criteria(@SerializedName("enabled") val enabled: Boolean)
