/*
 * Checks that the pagination adapter copies a parsed PaginationView's id, type and first, next and
 * last links into a PaginationPageInfo in that order, and returns null for a null view. Gson
 * builds the view from JSON, so the "@id" and "@type" keys must reach the model through its field
 * mapping.
 */
package com.privoza.delta.modeladaptation.shared

import com.google.gson.Gson
import com.privoza.delta.modeladaptation.shared.pagination.adapter.PaginationPageInfoAdapter
import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo
import com.privoza.delta.network.model.shared.PaginationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A list's paging links, as the favourites pages read them from a screen's items. */
class PaginationPageInfoAdapterTest {

    @Test
    fun theLinksOfAPageAreKeptAndNoViewGivesNoPageInfo() {
        val view = Gson().fromJson(
            """{"@id": "p1", "@type": "PaginationView", "first": "/items?page=1", "next": "/items?page=2", "last": "/items?page=5"}""",
            PaginationView::class.java
        )

        assertEquals(
            PaginationPageInfo("p1", "PaginationView", "/items?page=1", "/items?page=2", "/items?page=5"),
            PaginationPageInfoAdapter().adapt(view)
        )
        assertNull(PaginationPageInfoAdapter().adapt(null))
    }
}
