/*
 * Counts content pods, ad pods and the ad position within a pod as video events arrive, each
 * starting at 1, and records every content pod id reached; getContentPodIds joins them as "1, 2".
 */
package com.valroto.android.video.player.listener.segment

internal data class PodIdManager(
    var contentPodId: Int = 1,
    var adPodId: Int = 1,
    var adPosition: Int = 1
) {
    /**
     * Declared in the body, so copy and equals ignore it, and a copy starts a fresh list from the
     * current content pod id.
     */
    private val contentPodIdList = mutableListOf(contentPodId)
    private var previousContentPodId = -1

    fun getContentPodIds(): String = contentPodIdList.joinToString()

    // updates podId refs based on the event fired
    fun eventFired(event: VideoEvent) {
        when (event) {
            VideoEvent.AD_BREAK_STARTED -> {
                // Back-to-back break starts open a new content pod: the first sees -1 and keeps 1,
                // the second sees 1 == 1 and adds 2. After a content completion the id has already
                // moved, so it is not bumped twice.
                if (previousContentPodId == contentPodId) {
                    contentPodIdList.add(++contentPodId)
                }
                previousContentPodId = contentPodId
            }
            VideoEvent.AD_BREAK_COMPLETED -> {
                adPodId++
                adPosition = 1
            }
            VideoEvent.AD_COMPLETED -> adPosition++
            VideoEvent.CONTENT_COMPLETED -> contentPodIdList.add(++contentPodId)
            else -> {
            }
        }
    }
}
