package com.privoza.delta.view.badge.source

import com.privoza.delta.modeladaptation.search.SearchItemResultType
import com.privoza.delta.modeladaptation.search.SearchItemType
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.ClipBadge
import com.privoza.delta.view.badge.LiveBadge
import com.privoza.delta.view.badge.UpcomingBadge
import io.reactivex.Flowable

/**
 * A search result's one badge: live and upcoming listings get their fixed badge; any other result
 * shows its own badge text (a clip's duration), and none when that text is blank.
 */
class SearchResultItemBadgeSource(
    private val searchItemType: SearchItemType?,
    private val searchResultItemType: SearchItemResultType?
) : BadgeSource {
    override val badgeStream: Flowable<Badge>
        get() = Flowable.just(
            when (searchItemType) {
                SearchItemType.LIVE -> LiveBadge()
                SearchItemType.UPCOMING -> UpcomingBadge()
                else -> ClipBadge(searchResultItemType)
            }
        )
}
