package com.privoza.delta.videoplayer

/**
 * What a screen that hosts a player does for the player's controls: full screen, its toolbar, the
 * sign-in slate, the end card and casting.
 */
interface PlayerUIState {
    fun toggleFullscreen()

    fun showLoginSlateNoMVPD()

    fun showToolbar(showControls: Boolean)

    fun hideToolbar()

    fun castCurrentStream()

    fun hideEndCard()

    fun setupInsetInstructions()

    fun isCurrentlyCasting(): Boolean
}

/** A screen that hands its player UI state to the player. */
interface PlayerUiStateProvider {
    fun getPlayerUiState(): PlayerUIState
}
