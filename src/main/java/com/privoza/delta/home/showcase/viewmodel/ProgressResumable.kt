/*
 * The item is resumable only when its resume progress is above zero, and null progress counts as
 * zero, which gives false.
 */
package com.privoza.delta.home.showcase.viewmodel

import com.privoza.delta.home.ResumeProgressDelegate

class ProgressResumable(private val resumeProgressDelegate: ResumeProgressDelegate) : ResumableDelegate {

    override val isResumable: Boolean
        get() = resumeProgressDelegate.resumeProgress ?: 0L > 0L

}
