package com.privoza.delta.configuration.models.previewpass

/**
 * Which slot of [PreviewPass] a [PassExpirationInfo] fills.
 */
enum class Frequency {
    Unknown,
    OneTime,
    Daily
}
