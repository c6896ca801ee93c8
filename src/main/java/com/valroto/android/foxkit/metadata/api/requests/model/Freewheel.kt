/*
 * Holds one required, non-null did string, used as an entry of Provider.
 */
package com.valroto.android.foxkit.metadata.api.requests.model

data class Freewheel(
    var did: String
)
