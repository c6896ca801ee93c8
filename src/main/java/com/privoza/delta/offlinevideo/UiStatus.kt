/*
 * Three optional per-user display flags, all null by default, serialized with Moshi.
 */
package com.privoza.delta.offlinevideo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UiStatus(
        var newForUser: Boolean? = null,
        var expiredForUser: Boolean? = null,
        var downloadErrorForUser: Boolean? = null
)
