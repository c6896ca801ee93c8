/*
 * Tags a detail screen's network model with its kind: generic, with an upcoming-collection flag
 * that is false by default, or league or personality over the category-details model.
 */
package com.privoza.delta.modeladaptation.detailscreen.model

import com.privoza.delta.network.model.detail.DetailScreen
import com.privoza.delta.network.model.shared.CategoryDetailsScreen

sealed class DetailScreenType {

    class GenericDetailScreen(
        val model: DetailScreen,
        val isUpcomingCollection: Boolean = false
    ) : DetailScreenType()

    class LeagueScreen(val model: CategoryDetailsScreen) : DetailScreenType()

    class PersonalityScreen(val model: CategoryDetailsScreen) : DetailScreenType()
}
