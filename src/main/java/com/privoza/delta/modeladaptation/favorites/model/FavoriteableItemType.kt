/*
 * Sorts favoritable content into Unknown, Series or Category, each with a numeric index. An item
 * or a raw refType string goes through getFavoriteableItemType, which uses RefType.from to match
 * the text against the enum values ignoring case. It then builds a new subtype instance, and any
 * unmatched text is logged at debug level and becomes Unknown.
 */
package com.privoza.delta.modeladaptation.favorites.model

import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.ShowItem
import timber.log.Timber

/**
 * The subtypes are plain classes, so each call returns a fresh instance that compares only by
 * identity; check results with is or with index instead of ==.
 */
sealed class FavoriteableItemType(val index: Int) {
    class Unknown : FavoriteableItemType(0)
    class Series : FavoriteableItemType(1)
    class Category : FavoriteableItemType(2)

    companion object {
        @JvmStatic
        fun getFavoriteableItemType(item: AbstractItem?): FavoriteableItemType {
            // Every branch reads refType, and a null item gives a null refType that ends as
            // Unknown.
            return when (item) {
                is ShowItem -> getFavoriteableItemType(item.refType)
                is CategoryItem -> getFavoriteableItemType(item.refType)
                else -> getFavoriteableItemType(item?.refType)
            }
        }

        @JvmStatic
        fun getFavoriteableItemType(refType: String?): FavoriteableItemType {
            // For example, "series" matches SERIES and gives Series, while "Unknown" matches
            // UNKNOWN and, like unmatched text, reaches the else branch.
            return when (RefType.from(refType.orEmpty())) {
                RefType.SERIES -> Series()
                RefType.CATEGORY -> Category()
                else -> {
                    Timber.d("Unknown ref favoriteableItemType: $refType.")
                    Unknown()
                }
            }
        }
    }

    enum class RefType(val value: String) {
        UNKNOWN("Unknown"),
        SERIES("Series"),
        CATEGORY("Category");

        companion object {
            @JvmStatic
            fun from(type: String = ""): RefType {
                // Returns the first value, in declaration order, whose text equals type ignoring
                // case.
                for (refType in RefType.values()) {
                    if (refType.value.equals(type, true)) {
                        return refType
                    }
                }
                return UNKNOWN
            }
        }
    }
}
