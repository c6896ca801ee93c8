package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class Conviva(
    val account: String? = null,
    val touchstone: Touchstone? = null,

    @SerializedName("CUSTOMER_KEY")//this is the expected key for gson to serialize the key
    val customerKey: String? = null)
{
    companion object {
        /**
         * Builds a new instance on each call, with blank strings rather than nulls.
         */
        fun empty(): Conviva = Conviva("", Touchstone.empty(), "")
    }
}
