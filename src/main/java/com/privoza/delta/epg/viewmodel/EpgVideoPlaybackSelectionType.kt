package com.privoza.delta.epg.viewmodel

/**
 * Who chose the guide's video: the viewer, by picking a programme, or the screen itself (the
 * channel it opened on, a deep link, the stream it resumes). Only a viewer's own choice may force
 * the sign-in prompt.
 */
sealed class EpgVideoPlaybackSelectionType {
    object UserEpgVideoSelection : EpgVideoPlaybackSelectionType()
    object DefaultEpgVideoSelection : EpgVideoPlaybackSelectionType()
}
