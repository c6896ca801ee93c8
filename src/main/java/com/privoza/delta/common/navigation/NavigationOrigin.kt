package com.privoza.delta.common.navigation

/**
 * Where the viewer was when a video was asked for, so screens can tell their own playback requests
 * from others.
 */
enum class NavigationOrigin {
    UNKNOWN,
    EPG
}
