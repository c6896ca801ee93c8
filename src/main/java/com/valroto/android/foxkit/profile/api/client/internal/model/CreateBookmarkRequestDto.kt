package com.valroto.android.foxkit.profile.api.client.internal.model

import com.valroto.android.foxkit.profile.api.annotation.DeprecatedInfo
import com.google.gson.annotations.SerializedName

/**
 * Since release 2.5.0 the request parameter name of this request has changed.
 * {@link CreateBookmarkRequestDtoV2} is the new class used for create bookmark request DAO.
 */
@DeprecatedInfo(forRemoval = true,
    since = "2.5.0")
@Deprecated("This Request DTO for creating bookmark has been changed. {@link com.valroto.android.foxkit.profile.api.client.internal.model.NewCreateBookmarkRequestDto} is the new class used for create bookmark request DAO.",
    ReplaceWith("CreateBookmarkRequestDtoV2(videoId: String?, bookmarkTime: Float?, format: String?, platform: String?)",
        "com.valroto.android.foxkit.profile.api.client.internal.model.CreateBookmarkRequestDtoV2"))
/**
 * The video id is sent under the "id" key. CreateBookmarkRequestDtoV2 has the same four fields but
 * sends it under "uID". Both classes write bookmarkTime as a Float under "bookmark".
 */
internal data class CreateBookmarkRequestDto(
    @SerializedName("id")
    val videoId: String?,
    @SerializedName("bookmark")
    val bookmarkTime: Float?,
    @SerializedName("format")
    val format: String?,
    @SerializedName("platform")
    val platform: String?
)
