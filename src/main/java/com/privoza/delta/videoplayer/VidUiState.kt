package com.privoza.delta.videoplayer

/**
 * The facts about the screen that decide how a player lays itself out; a screen keeps the set of
 * those that hold now.
 */
enum class VidUiState {
    ORIENTATION_PORTRAIT,
    ORIENTATION_LANDSCAPE,
    MULTI_WINDOW_MODE_ON,
    MULTI_WINDOW_MODE_OFF,
    SCREEN_LAYOUT_SIZE_NORMAL_OR_LESS,
    SCREEN_LAYOUT_SIZE_LARGE_OR_XLARGE,
    FULL_SCREEN,
    PARTIAL_SCREEN
}

/** What the player's full-screen button does in the screen's present state. */
enum class FullScreenButtonFunction {
    REQUEST_PORTRAIT,
    REQUEST_LANDSCAPE,
    EXPAND,
    CONTRACT,
    UNKNOWN
}
