package com.privoza.delta.home.previews

/** What the play button of a preview page does: nothing yet, or play the show's first episode. */
sealed class PlayAction {
    object None : PlayAction()
    data class PlayFirstEpisode(val showId: String) : PlayAction()
}
