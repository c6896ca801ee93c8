/*
 * Checks how getCollectionType maps a collection's type string to a kind of row. Matching ignores
 * case, and "Content" variants fold into their showcase kinds. A blank string gives NONE and an
 * unrecognised one gives UNKNOWN.
 */
package com.privoza.delta.modeladaptation.home

import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType.Companion.getCollectionType
import org.junit.Assert.assertEquals
import org.junit.Test

/** How a home screen collection's type string picks its kind of row. */
class CollectionItemsTypeTest {

    @Test
    fun typesMatchWhateverTheirCase() {
        assertEquals(CollectionItemsType.EDITORIAL, getCollectionType("Editorial"))
        // An all-caps string containing a hyphen and a plus sign still matches its kind.
        assertEquals(CollectionItemsType.FX_PLUS, getCollectionType("NETWORK-FX+"))
        assertEquals(CollectionItemsType.PLAYER_BANNER, getCollectionType("playerBanner"))
    }

    @Test
    fun contentVariantsCountAsTheirShowcase() {
        assertEquals(CollectionItemsType.SHOWCASE, getCollectionType("showcaseContent"))
        assertEquals(CollectionItemsType.SHOWCASE_CAROUSEL, getCollectionType("showcaseCarouselContent"))
    }

    @Test
    fun aBlankTypeIsNoneAndAnUnknownOneIsUnknown() {
        // A whitespace-only string counts as blank, which is different from an unrecognised name
        // such as "hero".
        assertEquals(CollectionItemsType.NONE, getCollectionType("  "))
        assertEquals(CollectionItemsType.UNKNOWN, getCollectionType("hero"))
    }
}
