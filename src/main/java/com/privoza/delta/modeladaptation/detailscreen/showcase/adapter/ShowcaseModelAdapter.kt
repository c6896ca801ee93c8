/*
 * Turns a show, personality or league detail screen's network data into the showcase model at the
 * top of that screen. The generic adapt picks a featured video first, then derives the showcase
 * type from it, and from the type picks description, metadata and the display item with its
 * call-to-action buttons. Watch progress comes from VideoBookmarkManager, and playability from
 * PlayabilityStateSelector. Series showcases run three shared evaluation chains, linked once in
 * init, to pick an episode. A personalized-showcase flag set while picking the video carries over
 * to later calls on the same instance.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.adapter

import androidx.annotation.VisibleForTesting

import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.modeladaptation.detailscreen.model.AssetType
import com.privoza.delta.modeladaptation.detailscreen.model.DetailScreenType
import com.privoza.delta.modeladaptation.detailscreen.showcase.ShowcaseProvider
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.LeagueShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.PersonalityShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseType
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseType.MovieShowcase
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseType.SeriesShowcase
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseType.SpecialShowcase
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.CTAMetadata
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.CTAType
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.ShowcaseDisplayType
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.EvaluationMode
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.chain.ContinueWatchingSeriesEvaluationChain
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.chain.OldestEpisodeSeriesEvaluationChain
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.chain.ShowOrderSeriesEvaluationChain
import com.privoza.delta.modeladaptation.detailscreenredesign.model.PersonalizedShowcaseVideoModel
import com.privoza.delta.modeladaptation.home.adapter.INVALID_START_DATE
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.detail.DetailScreen
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.Panels
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem

import java.util.Date

/**
 * Progress reported for the NotWatched state and for specials that have not aired yet.
 */
private const val EMPTY_VIDEO_PROGRESS = 0

/**
 * The seriesType values that getShowcaseType and getShowcaseVideoItem branch on. The branches
 * spell them out as literals.
 */
private const val SHOWCASE_TYPE_SPORTS = "sportingEvent"
private const val SHOWCASE_TYPE_SERIES = "series"
private const val SHOWCASE_TYPE_MOVIE = "movie"
private const val SHOWCASE_TYPE_SPECIAL = "special"

private const val IMAGE_TYPE_MAIN = "mainImage"
private const val IMAGE_TYPE_LOGO = "logo"
private const val IMAGE_TYPE_STILL = "still"
private const val IMAGE_TYPE_RAW = "raw"
private const val IMAGE_TYPE_VIDEO_LIST = "videoList"
private const val IMAGE_TYPE_LOGO_CENTER = "logoCenter"

/**
 * Adapter for one detail screen. Each adapt overload returns a fresh model. The evaluation chains
 * and personalizedShowcaseViewModelRequired are kept across calls.
 */
class ShowcaseModelAdapter(private val showcaseBuilderInfo: ShowcaseProvider.ShowcaseBuilderInfo,
                           private val videoBookmarkManager: VideoBookmarkManager,
                           private val playabilityStateSelector: PlayabilityStateSelector,
                           private val featureFlagReader: FeatureFlagReader) {

    /**
     * Calls go to the continue-watching chain as the head. The links set in init let it hand off
     * to the show-order chain and then the oldest-episode chain. process returns the chosen
     * VideoItem paired with the EvaluationMode that picked it.
     */
    private val continueWatchingVideoEvaluationChain = ContinueWatchingSeriesEvaluationChain()
    private val showOrderVideoEvaluationChain = ShowOrderSeriesEvaluationChain()
    private val oldestEpisodeVideoEvaluationChain = OldestEpisodeSeriesEvaluationChain()

    init {
        // Evaluation order: continue watching, then show order, then oldest episode
        continueWatchingVideoEvaluationChain.setNextChain(showOrderVideoEvaluationChain)
        showOrderVideoEvaluationChain.setNextChain(oldestEpisodeVideoEvaluationChain)
    }

    /**
     * Starts true and is set to false only in getShowcaseVideoItem, when the personalized chain
     * falls back to OLDEST_EPISODE. No code here sets it back to true, so every later generic
     * adapt on this instance reports no personalized showcase.
     */
    private var personalizedShowcaseViewModelRequired = true

    /**
     * Builds the showcase for a generic show screen, and returns ShowcaseModel.none for
     * ShowItem.EMPTY.
     */
    fun adapt(showItem: ShowItem,
              detailScreenType: DetailScreenType.GenericDetailScreen,
              isUpcomingCollection: Boolean,
              isUserAuthenticated: Boolean): ShowcaseModel {
        var showcaseModel: ShowcaseModel = ShowcaseModel.none
        if (showItem != ShowItem.EMPTY) {
            val panel = getPanelFromDetailScreen(detailScreenType)
            val showcaseVideoItem = getShowcaseVideoItem(showItem, panel)
            // The type depends on the chosen video, for movie ratings and actor lists. The
            // description, metadata and display item below all depend on the type.
            val showcaseType: ShowcaseType = getShowcaseType(showItem, showcaseVideoItem, isUpcomingCollection)
            val showcaseDescription: String = getShowcaseDescription(showItem, showcaseType)
            val showcaseTitle: String = getShowcaseTitle(showItem)
            val networkLogo: AssetType = getNetworkLogo(showItem)
            val showcaseMetadata: String = getShowcaseMetadata(showItem, showcaseType)
            val heroImage: AssetType = getHeroImage(showItem)
            val displayItem: ShowcaseDisplayType = getDisplayItem(showItem, showcaseType, detailScreenType)
            val showLogo: String? = getShowLogo(showItem)
            // Both conditions must hold. For example, a personalized series whose chain ended on
            // OLDEST_EPISODE yields false even when a video was found.
            val showPersonalizedShowcase = personalizedShowcaseViewModelRequired && isPersonalizedShowcaseRequired(showcaseVideoItem, showcaseType)
            showcaseModel = ShowcaseModel(showcaseTitle, showcaseMetadata, showcaseDescription, networkLogo, heroImage,
                    showcaseVideoItem, displayItem, showcaseType, showLogo,
                    showPersonalizedShowcase, PersonalizedShowcaseVideoModel(showcaseVideoItem,
                    isUserAuthenticated, playabilityStateSelector), getTrailerUrl(detailScreenType.model.panels))
        }
        return showcaseModel
    }

    /**
     * Personality screens have no ShowItem. Title, description, hero image, logo and trailer come
     * from the screen model instead. The personalized showcase is shown whenever the passed video
     * is not VideoItem.EMPTY.
     */
    fun adapt(videoItem: VideoItem,
              personalityScreen: DetailScreenType.PersonalityScreen,
              isUserAuthenticated: Boolean): PersonalityShowcaseModel {
        return with(personalityScreen.model) {
            PersonalityShowcaseModel(getShowcaseTitle(this),
                    getShowcaseDescription(this),
                    getHeroImage(this),
                    videoItem,
                    getDisplayItem(videoItem),
                    ShowcaseType.PersonalityShowcase,
                    getShowLogo(this),
                    shouldShowPersonalizedShowCase = (videoItem != VideoItem.EMPTY),
                    personalizedShowCaseVideoModel = PersonalizedShowcaseVideoModel(videoItem,
                            isUserAuthenticated,
                            playabilityStateSelector),
                    trailerUrl = getTrailerUrl(this.panels),
                    categoryType = categoryType,
                    categoryTags = categoryTags)
        }
    }

    /**
     * Same as the personality overload, but produces a LeagueShowcaseModel without category
     * fields. It reuses the personality display item for its button.
     */
    fun adapt(videoItem: VideoItem,
              leagueScreen: DetailScreenType.LeagueScreen,
              isUserAuthenticated: Boolean): LeagueShowcaseModel {
        return with(leagueScreen.model) {
            LeagueShowcaseModel(getShowcaseTitle(this),
                    getShowcaseDescription(this),
                    getHeroImage(this),
                    videoItem,
                    getDisplayItem(videoItem),
                    ShowcaseType.LeagueShowcase,
                    getShowLogo(this),
                    shouldShowPersonalizedShowcase = (videoItem != VideoItem.EMPTY),
                    personalizedShowcaseVideoModel = PersonalizedShowcaseVideoModel(videoItem,
                            isUserAuthenticated,
                            playabilityStateSelector),
                    trailerUrl = getTrailerUrl(this.panels))
        }
    }

    /**
     * Movies, specials and upcoming airings never get a personalized showcase. Any other type gets
     * one only when a real video was chosen.
     */
    private fun isPersonalizedShowcaseRequired(showcaseVideoItem: VideoItem, showcaseType: ShowcaseType): Boolean {
        return when (showcaseType) {
            is MovieShowcase, is SpecialShowcase, is ShowcaseType.UpcomingShowcase -> {
                false
            }
            else -> {
                showcaseVideoItem != VideoItem.EMPTY
            }
        }
    }

    @VisibleForTesting
    fun getTrailerUrl(panels: Panels?): String? {
        // Follows the first item of the first panel. Only when that item is a ShowItem whose first
        // preview member is a VideoItem is that video's playerScreenUrl returned. Any missing
        // link, or an item of another kind, gives null.
        return panels?.members?.takeIf { it.isNotEmpty() }?.firstOrNull()?.items?.members?.firstOrNull()?.let { item ->
            when (item) {
                is ShowItem -> {
                    item.previewVideo?.members?.firstOrNull()?.let {
                        when (it) {
                            is VideoItem -> {
                                return it.playerScreenUrl
                            }
                            else -> return null
                        }
                    }
                }
                else -> return null
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getShowLogo(categoryDetailsScreen: CategoryDetailsScreen): String? {
        // Center logo URL from the screen's images, or null when the screen has no images or no
        // such entry.
        return categoryDetailsScreen.images?.getImage("logoCenter")
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getShowLogo(showItem: ShowItem): String? {
        return showItem.images.getImage("logoCenter")
    }

    /**
     * Series and specials pick their video by showcaseOrder. "personalized" runs the full
     * evaluation chain, "latest" takes showItem.latest, and any other order gives VideoItem.EMPTY.
     * Movies and unknown types always take latest, or EMPTY when it is null.
     */
    private fun getShowcaseVideoItem(showItem: ShowItem, panels: Panels?): VideoItem {
        return when (showItem.seriesType ?: "") {
            "series", "special" -> {
                when (showItem.showcaseOrder ?: "") {
                    "personalized" -> {
                        val personalizedVideoChainResult = continueWatchingVideoEvaluationChain.process(showItem, panels)
                        // An OLDEST_EPISODE result means nothing was in progress and show order
                        // gave no pick. That permanently disables the personalized showcase for
                        // this adapter.
                        if (personalizedVideoChainResult.second == EvaluationMode.OLDEST_EPISODE) {
                            personalizedShowcaseViewModelRequired = false
                        }
                        return personalizedVideoChainResult.first
                    }
                    "latest" -> {
                        showItem.latest ?: VideoItem.EMPTY
                    }
                    else -> {
                        VideoItem.EMPTY
                    }
                }
            }
            "movie" -> {
                showItem.latest ?: VideoItem.EMPTY
            }
            else -> {
                showItem.latest ?: VideoItem.EMPTY
            }
        }
    }

    @VisibleForTesting
    fun getShowcaseTitle(item: ShowItem): String {
        return item.name ?: ""
    }

    @VisibleForTesting
    fun getShowcaseTitle(categoryDetailsScreen: CategoryDetailsScreen): String {
        return categoryDetailsScreen.name ?: ""
    }

    @VisibleForTesting
    fun getShowcaseDescription(showItem: ShowItem, showcaseType: ShowcaseType): String {
        val desc = showItem.description ?: ""
        val longDesc = showItem.longDescription ?: ""
        // Movies and personalities show the short description, and every other type shows the long
        // one. For example, a SeriesShowcase with description "A" and longDescription "B" yields
        // "B". A missing text becomes "".
        return if (showcaseType is MovieShowcase || showcaseType == ShowcaseType.PersonalityShowcase) desc else longDesc
    }

    @VisibleForTesting
    fun getShowcaseDescription(categoryDetailsScreen: CategoryDetailsScreen): String {
        return categoryDetailsScreen.description ?: ""
    }

    @VisibleForTesting
    fun getShowcaseMetadata(showItem: ShowItem, showcaseType: ShowcaseType): String {
        // Movies and specials list the latest video's actors, and every other type shows the
        // tune-in text. A null from either source becomes "".
        val metaData = if (showcaseType is MovieShowcase || showcaseType is SpecialShowcase) {
            showItem.latest?.getActorsList()
        } else {
            showItem.tuneIn
        }
        return metaData ?: ""
    }

    @VisibleForTesting
    fun getHeroImage(showItem: ShowItem): AssetType {
        // The "still" image is preferred, and "raw" is tried only when "still" is null. A non-null
        // empty "still" therefore gives NoAsset without looking at "raw".
        val heroImage = showItem.images.getImage("still") ?: showItem.images.getImage("raw")
        return heroImage?.takeIf { it.isNotEmpty() }?.let {
            AssetType.ImageUrlAsset(it)
        } ?: AssetType.NoAsset
    }

    @VisibleForTesting
    fun getHeroImage(categoryDetailsScreen: CategoryDetailsScreen): AssetType {
        // Same still-then-raw rule as the ShowItem overload. A screen with no images at all yields
        // NoAsset.
        val showHeroImage =  categoryDetailsScreen.images?.getImage("still") ?: categoryDetailsScreen.images?.getImage("raw")
        return showHeroImage?.takeIf { it.isNotEmpty() }?.let {
            AssetType.ImageUrlAsset(it)
        } ?: AssetType.NoAsset
    }

    @VisibleForTesting
    fun getDisplayItem(showItem: ShowItem, showcaseType: ShowcaseType, detailScreenType: DetailScreenType): ShowcaseDisplayType {
        // Specials and movies build their buttons from showItem.latest and the preview video.
        // Series go through the evaluation chain using the screen's panels. Upcoming and
        // NoShowcase types get no display item.
        return when {
            showcaseType is SpecialShowcase -> getDisplayItemForSpecials(showItem, detailScreenType)
            showcaseType is MovieShowcase -> getDisplayItemForMovies(showItem, detailScreenType)
            showcaseType is SeriesShowcase -> getDisplayItemForSeries(showItem, getPanelFromDetailScreen(detailScreenType))
            else -> ShowcaseDisplayType.NoDisplayItem
        }
    }

    @VisibleForTesting
    fun getDisplayItem(videoItem: VideoItem): ShowcaseDisplayType.PersonalityDisplayItem {
        // Always offers the single showcase CTA. The progress and playability come straight from
        // the given video.
        return ShowcaseDisplayType.PersonalityDisplayItem(CTAMetadata(CTAType.SHOWCASE_CTA),
                videoItem.percentWatched,
                getVideoPlayabilityState(videoItem))
    }

    @VisibleForTesting
    private fun getPanelFromDetailScreen(detailScreenType: DetailScreenType): Panels? {
        // Reads panels from whichever screen model the sealed DetailScreenType holds. Every
        // subtype exposes them under the same name.
        return when (detailScreenType) {
            is DetailScreenType.GenericDetailScreen -> detailScreenType.model.panels
            is DetailScreenType.PersonalityScreen -> detailScreenType.model.panels
            is DetailScreenType.LeagueScreen -> detailScreenType.model.panels
        }
    }

    private fun getDisplayItemForSpecials(showItem: ShowItem, detailScreenType: DetailScreenType): ShowcaseDisplayType {
        // A special counts as aired when its latest video aired before now, or when there is no
        // latest video. Aired specials can offer playback, while airing ones offer preview and
        // share.
        val (videoItemWithWatchInfo, previewVideo) = getLatestVideoWithPreview(showItem, detailScreenType)
        val latestVideoItem = videoItemWithWatchInfo.videoItem
        return if (hasLatestSpecialAired(latestVideoItem)) {
            getDisplayItemForAiredSpecial(showItem, videoItemWithWatchInfo, previewVideo)
        } else {
            getDisplayItemForAiringSpecial(latestVideoItem, previewVideo)
        }
    }

    private fun getDisplayItemForAiredSpecial(showItem: ShowItem,
                                              latestVideoItemWithWatchInfo: VideoItemWithWatchInfo,
                                              previewVideo: VideoItem): ShowcaseDisplayType.SpecialsDisplayItem {
        val videoItem = latestVideoItemWithWatchInfo.videoItem
        val videoWatchInfo = latestVideoItemWithWatchInfo.videoItemWatchInfo
        // Playback is offered only for a single-episode special with a real video and a non-empty
        // player URL. Otherwise the primary button is NONE while the preview button may still
        // appear.
        val hasPlayableVideo = showItem.fullEpisodeCount == 1 && videoItem != VideoItem.EMPTY && !videoItem.playerScreenUrl.isNullOrEmpty()
        val primaryCTA = if (!hasPlayableVideo) {
            CTAType.NONE
        } else {
            // Any positive bookmark progress gives CONTINUE_WATCHING; zero gives WATCH_NOW (see
            // getLatestVideoWithPreview).
            when (videoWatchInfo) {
                is VideoItemWatchInfo.NotWatched -> CTAType.WATCH_NOW
                is VideoItemWatchInfo.PartiallyWatched -> CTAType.CONTINUE_WATCHING
            }
        }
        val secondaryCTA = if (previewVideo != VideoItem.EMPTY) CTAType.PREVIEW else CTAType.NONE

        // Progress is the bookmark percentage for PartiallyWatched, or EMPTY_VIDEO_PROGRESS for
        // NotWatched.
        return ShowcaseDisplayType.SpecialsDisplayItem(CTAMetadata(primaryCTA, secondaryCTA),
                videoWatchInfo.progress,
                getVideoPlayabilityState(videoItem))
    }

    private fun getDisplayItemForAiringSpecial(latestVideo: VideoItem, previewVideo: VideoItem): ShowcaseDisplayType.SpecialsDisplayItem {
        val secondaryCTA = if (previewVideo != VideoItem.EMPTY) CTAType.PREVIEW else CTAType.NONE
        // The preview button takes the primary slot, or NONE when there is no preview, and share
        // is always secondary. Progress is fixed at zero because the special has not aired.
        return ShowcaseDisplayType.SpecialsDisplayItem(CTAMetadata(secondaryCTA, CTAType.SHARE),
                EMPTY_VIDEO_PROGRESS,
                getVideoPlayabilityState(latestVideo))
    }

    private fun getDisplayItemForMovies(showItem: ShowItem, detailScreenType: DetailScreenType): ShowcaseDisplayType {
        val (videoItemWithWatchInfo, previewVideo) = getLatestVideoWithPreview(showItem, detailScreenType)
        val latestVideoItem = videoItemWithWatchInfo.videoItem
        val videoWatchInfo = videoItemWithWatchInfo.videoItemWatchInfo

        val hasVideo = latestVideoItem != VideoItem.EMPTY
        val hasPreviewVideo = previewVideo != VideoItem.EMPTY
        // Buttons by case: video and preview give (WATCH_NOW or CONTINUE_WATCHING, TRAILER), and a
        // video alone gives (WATCH_NOW or CONTINUE_WATCHING, NONE). A preview alone gives
        // (TRAILER, NONE), and neither gives (NONE, NONE). So the trailer moves to the primary
        // slot only when there is nothing to play.
        val primaryCTA = if (hasVideo) {
            when (videoWatchInfo) {
                is VideoItemWatchInfo.PartiallyWatched -> CTAType.CONTINUE_WATCHING
                is VideoItemWatchInfo.NotWatched -> CTAType.WATCH_NOW
            }
        } else {
            if (hasPreviewVideo) {
                CTAType.TRAILER
            } else {
                CTAType.NONE
            }
        }
        val secondaryCTA = if (hasVideo) {
            if (hasPreviewVideo) {
                CTAType.TRAILER
            } else {
                CTAType.NONE
            }
        } else {
            CTAType.NONE
        }
        return ShowcaseDisplayType.MoviesDisplayItem(CTAMetadata(primaryCTA, secondaryCTA),
                videoWatchInfo.progress,
                getVideoPlayabilityState(latestVideoItem))
    }

    private fun getVideoPlayabilityState(videoItem: VideoItem): PlayabilityState {
        // State is derived only from the video's auth entitlement and its player URL.
        return playabilityStateSelector.selectCollectionItemPlayabilityState(videoItem.isUserAuthEntitled(), videoItem.playerScreenUrl)
    }

    /**
     * Pairs showItem.latest, with its bookmark-derived watch state, with the preview video
     * resolved for this screen. Both movies and specials use it.
     */
    private fun getLatestVideoWithPreview(showItem: ShowItem, detailScreenType: DetailScreenType): LatestVideoWithPreview {
        val latestVideoItem = showItem.latest ?: VideoItem.EMPTY
        val videoProgress = getVideoWatchProgress(latestVideoItem)
        // A positive progress wraps as PartiallyWatched; zero or less becomes NotWatched. For
        // example, 35 gives PartiallyWatched(35) and 0 gives NotWatched with progress 0.
        val videoItemWithWatchInfo = VideoItemWithWatchInfo(latestVideoItem,
                if (videoProgress > 0) {
                    VideoItemWatchInfo.PartiallyWatched(videoProgress)
                } else {
                    VideoItemWatchInfo.NotWatched
                })
        return LatestVideoWithPreview(videoItemWithWatchInfo, getPreviewVideo(showItem, detailScreenType))
    }

    private fun getVideoWatchProgress(videoItem: VideoItem): Int {
        val bookmark = videoBookmarkManager.getBookmark(videoItem.guid)
        return videoItem.getCurrentPercentWatched(bookmark)
    }

    private fun hasLatestSpecialAired(videoItem: VideoItem): Boolean {
        // Compares the air date with the current time at each call, so the same special switches
        // from airing to aired once its date passes.
        return if (videoItem != VideoItem.EMPTY) {
            videoItem.originalAirDate.before(Date())
        } else {
            true
        }
    }

    private fun getDisplayItemForSeries(showItem: ShowItem, panels: Panels?): ShowcaseDisplayType {
        // With the DETAIL_SHOWCASE flag off, series showcases show no buttons or playcard at all.
        if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.DETAIL_SHOWCASE))
            return ShowcaseDisplayType.NoDisplayItem

        // The chain is run again here, independent of getShowcaseVideoItem, so series always get a
        // chain-chosen episode even when showcaseOrder is "latest".
        val continueWatchingEvaluationResults = continueWatchingVideoEvaluationChain.process(showItem, panels)
        val videoItem = continueWatchingEvaluationResults.first
        val evaluationMode = continueWatchingEvaluationResults.second

        if (videoItem == VideoItem.EMPTY)
            return ShowcaseDisplayType.NoDisplayItem

        val playabilityState = getVideoPlayabilityState(videoItem)
        val percentWatched = videoBookmarkManager.getBookmark(videoItem.id).percentWatched

        // An oldest-episode result means nothing to continue. It shows a play button and a
        // preview, and the play button is the showcase CTA when season and episode metadata is
        // shown, otherwise WATCH_NOW. Any other mode shows a custom playcard for the chosen
        // episode with its thumbnail, badge, title and progress, and no CTA buttons.
        return when (evaluationMode) {
            EvaluationMode.OLDEST_EPISODE -> ShowcaseDisplayType.SeriesDisplayItem(CTAMetadata(if (videoItem.showSeasonEpisodeMetaData) CTAType.SHOWCASE_CTA else CTAType.WATCH_NOW, CTAType.PREVIEW),
                    playabilityState,
                    ShowcaseDisplayType.SeriesDisplayItem.PlaycardType.NoPlaycard)
            else -> ShowcaseDisplayType.SeriesDisplayItem(CTAMetadata.NO_CTA,
                    playabilityState,
                    ShowcaseDisplayType.SeriesDisplayItem.PlaycardType.CustomizedPlaycard(
                            getPlayCardThumbnail(videoItem),
                            videoItem.getBadgeText() ?: "",
                            getPlaycardTitle(videoItem),
                            percentWatched))
        }
    }

    private fun getPlaycardTitle(videoItem: VideoItem): String {
        val title = videoItem.name
        // Both title variants end in three spaces. A null name is rendered by string
        // interpolation.
        val titleWithSeason = videoItem.getFormattedSeasonAndEpisode().toString() + " $title   "
        val titleWithoutSeason = "$title   "
        // The season and episode prefix is used only when the video shows that metadata and has a
        // positive episode number. For example, episodeNumber 0 gives just the name followed by
        // three spaces.
        return if (!videoItem.showSeasonEpisodeMetaData || videoItem.episodeNumber <= 0) {
            titleWithoutSeason
        } else {
            titleWithSeason
        }
    }

    private fun getPlayCardThumbnail(videoItem: VideoItem): AssetType {
        // Movies, specials and sports use the "videoList" image. Other videos try "mainImage",
        // then "raw", and give NoAsset when both are null or empty.
        return if (videoItem.isVideoTypeMovie() || videoItem.isSeriesTypeSpecial() || videoItem.isSeriesTypeSport()) {
            asImageUrlOrEmptyAsset(videoItem.images.getImage("videoList"))
        } else {
            if (!videoItem.images.getImage("mainImage").isNullOrEmpty()) {
                asImageUrlOrEmptyAsset(videoItem.images.getImage("mainImage"))
            } else if (!videoItem.images.getImage("raw").isNullOrEmpty()) {
                asImageUrlOrEmptyAsset(videoItem.images.getImage("raw"))
            } else {
                AssetType.NoAsset
            }
        }
    }

    /**
     * Only null maps to NoAsset. An empty string still becomes an ImageUrlAsset, unlike the
     * isNotEmpty checks in the hero image and network logo methods.
     */
    private fun asImageUrlOrEmptyAsset(url: String?): AssetType = url?.let { AssetType.ImageUrlAsset(it) } ?: AssetType.NoAsset

    @VisibleForTesting
    fun getPreviewVideo(showItem: ShowItem, detailScreenType: DetailScreenType): VideoItem {
        // Takes the first VideoItem among the show's preview members, skipping members of other
        // kinds. A missing or empty list gives VideoItem.EMPTY.
        val previewVideo = showItem.previewVideo?.members?.takeIf { it.isNotEmpty() }?.filterIsInstance<VideoItem>()?.firstOrNull() ?: VideoItem.EMPTY
        if (previewVideo == VideoItem.EMPTY) return previewVideo
        // Personality and league screens never get a preview. On a generic screen, the item with
        // the same id from the secondary video list replaces the preview when one is found.
        return when (detailScreenType) {
            is DetailScreenType.PersonalityScreen -> VideoItem.EMPTY
            is DetailScreenType.LeagueScreen -> VideoItem.EMPTY
            is DetailScreenType.GenericDetailScreen -> {
                detailScreenType.model
                        .getVideoItems(DetailScreen.INDEX_VIDEO_SECONDARY)
                        .find { it.id == previewVideo.id }
                        ?: previewVideo
            }
        }
    }

    @VisibleForTesting
    fun getNetworkLogo(showItem: ShowItem): AssetType {
        // A missing or empty logo URL yields NoAsset.
        return showItem.networkLogo?.takeIf { it.isNotEmpty() }?.let {
            AssetType.ImageUrlAsset(it)
        } ?: AssetType.NoAsset
    }

    @VisibleForTesting
    fun getShowcaseType(showItem: ShowItem, videoItem: VideoItem, isUpcomingCollection: Boolean): ShowcaseType {
        // EPG listings and items from an upcoming collection always become UpcomingShowcase,
        // whatever their seriesType. All other items are typed by seriesType.
        return if ((showItem.refType == CollectionItemType.RefType.EPG_LISTING.value
                || isUpcomingCollection).not()) {
            when (showItem.seriesType) {
                "series" -> SeriesShowcase
                "movie" -> {
                    val rating = showItem.mpaaRating ?: ""
                    // Ratings text is built from the builder's formatted program expiry and the
                    // chosen video. The raw MPAA rating is kept alongside, defaulting to "".
                    val formattedRatings = MovieShowcase.getShowcaseWithFormattedRatings(
                            showcaseBuilderInfo.formattedProgramExpiry, videoItem)
                    val actorsList = videoItem.getActorsList()
                    MovieShowcase(formattedRatings, rating, actorsList)
                }
                "special" ->  SpecialShowcase(videoItem.getActorsList(), "")
                "sportingEvent" -> SpecialShowcase(videoItem.getActorsList(), "")
                else -> ShowcaseType.NoShowcase
            }
        } else {
            // The airing text and programming type always come from INVALID_START_DATE, not from
            // the item's own data.
            val showUpcomingAiringText = INVALID_START_DATE
            val programmingType = getProgrammingTypeForEpgListing(INVALID_START_DATE)
            ShowcaseType.UpcomingShowcase(showUpcomingAiringText, programmingType)
        }
    }

    private fun getProgrammingTypeForEpgListing(startDate: Date?): ShowcaseType.UpcomingShowcase.ProgrammingType {
        // A null date counts as time 0. Only a date later than now gives UpcomingProgram, and
        // anything else, including exactly now, gives LiveProgram.
        return if ((startDate?.time ?: 0L) > System.currentTimeMillis()) {
            ShowcaseType.UpcomingShowcase.ProgrammingType.UpcomingProgram
        } else {
            ShowcaseType.UpcomingShowcase.ProgrammingType.LiveProgram
        }
    }

    /**
     * Destructured at the call sites in declaration order, with the watched latest video first and
     * the preview second.
     */
    private data class LatestVideoWithPreview(val latestVideoItem: VideoItemWithWatchInfo, val previewVideo: VideoItem)

    private class VideoItemWithWatchInfo(val videoItem: VideoItem,
                                         val videoItemWatchInfo: VideoItemWatchInfo)

    /**
     * Sealed so the CTA when-expressions stay exhaustive without an else branch. progress is what
     * the display items report as watched percentage.
     */
    private sealed class VideoItemWatchInfo(val progress: Int) {
        object NotWatched : VideoItemWatchInfo(EMPTY_VIDEO_PROGRESS)
        class PartiallyWatched(progress: Int) : VideoItemWatchInfo(progress)
    }

}
