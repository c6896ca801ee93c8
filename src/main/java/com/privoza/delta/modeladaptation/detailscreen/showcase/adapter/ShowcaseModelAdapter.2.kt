package com.privoza.delta.modeladaptation.detailscreen.showcase.adapter

/**
 * Literal showcase type keys. They are private to this file, so other files cannot share them.
 */
private const val SHOWCASE_TYPE_SPORTS = "sportingEvent"
private const val SHOWCASE_TYPE_SERIES = "series"
private const val SHOWCASE_TYPE_MOVIE = "movie"
private const val SHOWCASE_TYPE_SPECIAL = "special"

/**
 * Literal image type keys, also private to this file.
 */
private const val IMAGE_TYPE_MAIN = "mainImage"
private const val IMAGE_TYPE_LOGO = "logo"
private const val IMAGE_TYPE_STILL = "still"
private const val IMAGE_TYPE_RAW = "raw"
private const val IMAGE_TYPE_VIDEO_LIST = "videoList"
private const val IMAGE_TYPE_LOGO_CENTER = "logoCenter"
