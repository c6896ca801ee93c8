package com.privoza.delta.common.appreviewprompt

/**
 * Progress toward asking the user for an app review: the seconds of content watched so far.
 */
data class ReviewPromptState(val contentViewedSeconds: Int = 0)
