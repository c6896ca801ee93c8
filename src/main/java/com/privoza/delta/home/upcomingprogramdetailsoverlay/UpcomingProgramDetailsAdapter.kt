package com.privoza.delta.home.upcomingprogramdetailsoverlay

import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.upcomingprogram.UpcomingProgramCollectionItemViewModel

/**
 * Builds the overlay's model from an upcoming programme of a home row. An episode shows its series
 * (with season and episode) as the title and its own name as the subtitle; other programmes show
 * their name and no subtitle.
 */
class UpcomingProgramDetailsAdapter(private val stringProvider: StringProvider) {

    fun adapt(viewModel: UpcomingProgramCollectionItemViewModel): UpcomingProgramDetailsModel {
        val item = viewModel.item
        val images = item.itemImages
        return UpcomingProgramDetailsModel(
            title = viewModel.title,
            subtitle = if (viewModel.isEpisode) item.title.orEmpty() else "",
            time = viewModel.date,
            metaData = listOfNotNull(item.rating, item.durationInSeconds)
                .map { it.toString() }
                .filter { it.isNotBlank() }
                .joinToString(METADATA_SEPARATOR),
            description = item.description.orEmpty(),
            keyArtImageUrl = images?.videoDetail ?: images?.seriesDetail ?: images?.still ?: images?.videoList,
            networkLogoUrl = item.networkLogoUrl.orEmpty(),
            detailScreenUrl = item.detailScreenUrl.orEmpty(),
            showCode = item.showCode.orEmpty(),
            goToShowButtonLabel = stringProvider.getString("global_seriesDeepLinkButton", R.string.global_seriesDeepLinkButton),
            collectionTitle = item.collectionItemMetadata?.collectionTitle,
            collectionType = item.collectionType,
            seriesType = item.seriesType
        )
    }

    private companion object {
        const val METADATA_SEPARATOR = " | "
    }
}
