/*
 * Holds nullable, defaulted details of an item's place within a collection, plus the page
 * recommendation identifiers attached to it.
 */
package com.privoza.delta.modeladaptation.home.model

/**
 * Every parameter has a default, so an instance can be built with no arguments; the ids and
 * pageRecsCollection default to null, while the counts and positions default to 0.
 */
data class CollectionItemMetadata(
    val collectionTitle: String? = "",
    val collectionPosition: Int? = 0,
    val collectionSize: Int? = 0,
    val collectionItemPosition: Int? = 0,
    val collectionId: String? = null,
    val totalNumberOfCollections: Int? = 0,
    val pageRecsSourceId: String? = null,
    val pageRecsConfigurationId: String? = null,
    val pageRecsResultSetId: String? = null,
    val pageRecsCollection: Boolean? = null
)
