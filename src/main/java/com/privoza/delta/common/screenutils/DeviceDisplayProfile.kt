package com.privoza.delta.common.screenutils

/**
 * The kinds of screen that get their own artwork.
 */
enum class DeviceDisplayProfile {
    PhonePortrait,
    TabletPortrait,
    TabletLandscape,
    Undefined
}
