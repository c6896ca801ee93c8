package com.privoza.delta.modeladaptation.home.model

/**
 * Keys of a collection's images.
 */
enum class ImageType(val imageType: String) {
    HEADER("header")
}
