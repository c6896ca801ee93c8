/*
 * Player screen config item whose browse-while-watching settings are nullable but default to a new
 * model.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class PlayerScreenSettingsModel (
    @SerializedName("browseWhileWatching")
    val browseWhileWatching : BrowseWhileWatchingModel? = BrowseWhileWatchingModel()
): ConfigItem
