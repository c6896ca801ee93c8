/*
 * LiveNowShowcaseViewModel adapts a LiveNowCollectionItem for one showcase entry. It supplies
 * display text (title, network logo, headline and a metadata line), a hero image URI sized to
 * imageTargetWidthPx, and locked or limited playability indicators. It also decides where a tap
 * navigates and builds the playback Bundle. Every value is recomputed from item on each read, and
 * feature flags are checked at call time, so the results follow the item and the flags as they are
 * now.
 */
package com.privoza.delta.home.showcase.viewmodel.livenow

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.PlaybackTypeWithDataProvider
import com.privoza.delta.home.showcase.foundation.BaseShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.home.showcase.viewmodel.NavigationDelegate
import com.privoza.delta.modeladaptation.home.adapter.INVALID_START_DATE
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import com.privoza.delta.mvpd.MvpdErrorFragment

class LiveNowShowcaseViewModel(
    override val item: LiveNowCollectionItem,
    private val imageTargetWidthPx: Int,
    private val stringProvider: StringProvider,
    private val analyticBundleProvider: AnalyticBundleProvider,
    private val playbackTypeWithDataProvider: PlaybackTypeWithDataProvider,
    private val headline: String? = "",
    private val featureFlagReader: FeatureFlagReader
) : BaseShowcaseViewModel(item, stringProvider) {

    val networkLogoUrl: String
        get() = item.networkLogoUrl.orEmpty()

    val heroImageUri: Uri
        get() = getHeroImageUrl().createImageUri(imageTargetWidthPx)

    /**
     * Uses the series image when it is non-blank; otherwise uses the video image, and an empty
     * string when both are missing. A blank series value is treated like a missing one.
     */
    override fun getHeroImageUrl(): String = item.itemImages?.seriesList?.takeUnless { it.isBlank() }
        ?: item.itemImages?.videoList.orEmpty()

    /**
     * Blank parts are dropped before joining, so no separator is left dangling: parts "A" and "B"
     * give "A • B", while a blank start time leaves just "B".
     */
    val metadata: String
        get() = listOf(formattedStartTime, formattedDuration)
            .filterNot(String::isBlank)
            .joinToString(" \u2022 ")

    /**
     * The order of the checks decides precedence. A Fox News item with Limited playability always
     * opens the error dialog. Otherwise, EPG navigation with the call sign happens only when the
     * live listings flag is off, the user is in market and a call sign exists. Every other case
     * falls through to playback, with a null state treated as NonPlayable.
     */
    fun navigationDelegate(): NavigationDelegate = if (hasLimitedPlayability() && getTvNetworkIdType() == TvNetworkId.FOX_NEWS) {
        NavigationDelegate.Dialog(MvpdErrorFragment.newInstance(false), "MyErrorFragment")
    } else if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_LIVE_LISTINGS_SCREEN) && item.isUserInMarket && !item.callSign.isNullOrBlank()) {
        NavigationDelegate.EPG(bundleOf("call_sign" to item.callSign.orEmpty()))
    } else {
        NavigationDelegate.Playable(item.playabilityState ?: PlayabilityState.NonPlayable)
    }

    val title: String
        get() = item.title.orEmpty()

    val progress: Int
        get() = item.percentWatched ?: 0

    override val contentId: String
        get() = item.refId.orEmpty()

    /**
     * Any other view model type casts to null, and null never equals the non-null item, so the
     * result is false.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel) = (other as? LiveNowShowcaseViewModel)?.item == item

    override fun getActionText(): CharSequence = metadata

    /**
     * An item with no playability state never shows the lock icon.
     */
    fun lockedIconVisibility(): Int =
        item.playabilityState?.lockedIconVisibility() ?: View.GONE

    fun headlineTitle(): String = headline.orEmpty()

    /**
     * A null start date is replaced by INVALID_START_DATE, and below a null duration by 0.0, so
     * the metadata line can always be formatted.
     */
    private val formattedStartTime: String
        get() = TimeFormatter.formatTime(item.startDate ?: INVALID_START_DATE)

    private val formattedDuration: String
        get() = TimeFormatter.formatDuration(item.durationInSeconds ?: 0.0)


    /**
     * A missing authorization metadata object puts null into its three flags. start_date holds
     * epoch milliseconds, or 0 when absent. page_video_uid uses uId and falls back to showCode.
     * The built bundle is handed to analyticBundleProvider.getAnalyticBundle, and then that same
     * bundle is returned.
     */
    fun getPlaybackBundle(): Bundle = bundleOf(
        "call_sign" to item.callSign,
        "is_restricted_content" to item.videoItemAuthorizationMetadata?.isRestrictedContent,
        "is_user_entitled" to item.videoItemAuthorizationMetadata?.isUserEntitled,
        "has_authorization_error" to item.videoItemAuthorizationMetadata?.hasAuthorizationError,
        "EXTRA_PLAYBACK_TYPE_WITH_DATA" to playbackTypeWithDataProvider.playbackTypeWithData,
        "start_date" to (item.startDate?.time ?: 0L),
        "network_logo" to item.networkLogoUrl,
        "sport_tag" to item.sportTag,
        "name" to item.title,
        "display_subtext" to item.displaySubtext,
        "actors_list" to item.actorsList,
        "metadata" to item.metadata,
        "description" to item.description,
        "series_name" to item.seriesName,
        "video_type" to item.videoType,
        "id" to item.id,
        "page_video_uid" to (item.uId ?: item.showCode),
        "collection_type" to CollectionItemsType.SHOWCASE.type
    ).also(analyticBundleProvider::getAnalyticBundle)

    fun isPlayerBanner(): Boolean {
        return item.isPlayerBanner
    }

    fun hasLimitedPlayability() = item.playabilityState is PlayabilityState.Limited

    /**
     * With the flag on, either a Limited state or a visible lock icon shows the indicator; with
     * the flag off, only the lock icon counts.
     */
    fun shouldShowLimitedPlayabilityIndicator() = if(featureFlagReader.isFeatureEnabled(FeatureFlagKey.SHOW_LIMITED_PLAYABILTY_STATE_ICON)){
        (item.playabilityState is PlayabilityState.Limited || lockedIconVisibility() == View.VISIBLE)
    } else{
        lockedIconVisibility() == View.VISIBLE
    }

}
