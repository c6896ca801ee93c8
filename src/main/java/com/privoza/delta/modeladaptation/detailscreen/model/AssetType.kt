/*
 * Models an asset load result; the URL and text variants expose their value as asset, while the
 * rest keep the default.
 */
package com.privoza.delta.modeladaptation.detailscreen.model

sealed class AssetType(val asset: String = "") {

    object NoAsset : AssetType()

    class ErrorOnAsset(val exception: Exception) : AssetType()

    data class ImageUrlAsset(val url: String) : AssetType(url)

    data class TextAsset(val title: String) : AssetType(title)
}
