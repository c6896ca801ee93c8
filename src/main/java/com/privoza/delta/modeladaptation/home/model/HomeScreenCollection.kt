package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.network.model.shared.CollectionTitleCta
import com.privoza.delta.network.model.shared.item.Images

/**
 * Class which represents collection item in list view
 *
 * @param id                    - ID of collection item
 * @param title                 - Title of the collection
 * @param images                - Images for the collection
 * @param items      - List of rail items
 * @param collectionItemsType   - Type of the items in collection
 * @param displayTemplate       - Type which indicates how to show collection
 */
data class HomeScreenCollection(
        val id: String = "",
        val refId:String = "",
        val title: String?,
        val images: Images?,
        val items: List<CollectionItem> = arrayListOf(),
        val collectionItemsType: CollectionItemsType,
        val displayTemplate: DisplayTemplate,
        val titleCta: CollectionTitleCta?
)
