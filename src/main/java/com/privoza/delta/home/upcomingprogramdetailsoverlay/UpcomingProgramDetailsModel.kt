package com.privoza.delta.home.upcomingprogramdetailsoverlay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the upcoming programme overlay shows, already worded for display, and what it needs to
 * favorite the show, remind of it and open its detail screen. It travels to the overlay in the
 * intent, so it is Parcelable.
 */
@Parcelize
data class UpcomingProgramDetailsModel(
    val title: String = "",
    val subtitle: String = "",
    val time: String = "",
    val metaData: String = "",
    val description: String = "",
    val keyArtImageUrl: String? = null,
    val networkLogoUrl: String = "",
    val detailScreenUrl: String = "",
    val showCode: String = "",
    val goToShowButtonLabel: String = "",
    val collectionTitle: String? = null,
    val collectionType: String? = null,
    val seriesType: String? = null
) : Parcelable
