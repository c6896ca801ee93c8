package com.privoza.delta.view.badge.source

import com.privoza.delta.modeladaptation.detailscreenredesign.model.PersonalizedShowcaseVideoModel
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.ClipDurationBadge
import com.privoza.delta.view.badge.LiveBadge
import io.reactivex.Flowable

/**
 * The badge of a detail screen's personalized showcase video: live while its video is live,
 * else the video's own badge text (none when it has none).
 */
class DetailShowcaseVideoBadgeSource(private val videoModel: PersonalizedShowcaseVideoModel) : BadgeSource {
    override val badgeStream: Flowable<Badge>
        get() = Flowable.just(
            if (videoModel.latestVideo?.isLive() == true) LiveBadge() else ClipDurationBadge(videoModel.badgeText)
        )
}
