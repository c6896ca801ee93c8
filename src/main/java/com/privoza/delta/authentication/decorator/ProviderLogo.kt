/*
 * Parcelable logo entry; its secondary constructor builds one from a nullable Logo, using empty
 * strings for a null logo or null fields.
 */
package com.privoza.delta.authentication.decorator

import android.os.Parcelable
import com.privoza.delta.acdcauth.authentication.network.model.Logo
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProviderLogo(
        val type: String = "",
        val logoType: String = "",
        val url: String = ""
) : Parcelable {
    constructor(logo: Logo?) : this(
            logo?.type ?: "",
            logo?.logoType ?: "",
            logo?.url ?: ""
    )
}
