/*
 * Chooses the media for a welcome panel from its first D2CWelcomeItem. It returns a MediaVideo
 * when all three autoplay video fields are non-empty, and otherwise a MediaImage built from the
 * still. The video case also carries the still as its image. initializeAutoPlayStill and
 * arePropsNullOrEmpty serve both paths and are public for tests.
 */
package com.privoza.delta.d2c.onboarding.mapper

import androidx.annotation.VisibleForTesting
import com.privoza.delta.datamanager.mapper.Mapper
import com.privoza.delta.datamanager.model.marketing.MediaInfo
import com.privoza.delta.datamanager.model.marketing.MediaInfo.MediaImage
import com.privoza.delta.datamanager.model.marketing.MediaInfo.MediaVideo
import com.privoza.delta.network.model.shared.AutoPlay
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.D2CWelcomeItem

class MediaInfoMapper : Mapper<ScreenPanel, MediaInfo> {

    @Throws(NullPointerException::class)
    override fun mapToModel(data: ScreenPanel): MediaInfo {
        // A panel without items cannot be mapped
        if (data.items.members.isEmpty()) throw NullPointerException()
        val item = (data.items.members.first() as D2CWelcomeItem)
        val autoPlayVideo: AutoPlay? = item.autoPlayVideo
        val autoPlayStill: AutoPlay? = item.autoPlayStill

        // One null or empty field is enough to drop the video, so a video with only landscape set
        // falls back to the still.
        return if (autoPlayVideo == null || arePropsNullOrEmpty(autoPlayVideo.portraitHandset, autoPlayVideo.portraitTablet, autoPlayVideo.landscape)) {
            initializeAutoPlayStill(autoPlayStill)
        } else {
            MediaVideo(
                portraitHandset = autoPlayVideo.portraitHandset,
                landscape = autoPlayVideo.landscape,
                portraitTablet = autoPlayVideo.portraitTablet,
                image = initializeAutoPlayStill(autoPlayStill)
            )
        }
    }

    @VisibleForTesting
    fun initializeAutoPlayStill(autoPlayStill: AutoPlay?): MediaImage =
        if (autoPlayStill == null || arePropsNullOrEmpty(autoPlayStill.portraitHandset, autoPlayStill.portraitTablet, autoPlayStill.landscape)) {
            // An incomplete still yields a MediaImage with default values, not null.
            MediaImage()
        } else {
            MediaImage(
                portraitHandset = autoPlayStill.portraitHandset,
                portraitTablet = autoPlayStill.portraitTablet,
                landscape = autoPlayStill.landscape
            )
        }

    @VisibleForTesting
    fun arePropsNullOrEmpty(vararg strings: String?) =
        strings.any { it.isNullOrEmpty() }
}
