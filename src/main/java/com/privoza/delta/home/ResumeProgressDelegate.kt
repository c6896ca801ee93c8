package com.privoza.delta.home

/**
 * The point, in seconds, an item resumes from; null when it starts from the beginning.
 */
interface ResumeProgressDelegate {
    val resumeProgress: Long?

    companion object {
        val EMPTY: ResumeProgressDelegate = object : ResumeProgressDelegate {
            override val resumeProgress: Long? = null
        }
    }
}
