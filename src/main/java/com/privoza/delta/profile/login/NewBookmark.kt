package com.privoza.delta.profile.login

/**
 * A bookmark to save for the signed-in profile: the video's uid and the time reached, in seconds.
 */
data class NewBookmark(val uid: String, val bookmark: Float)
