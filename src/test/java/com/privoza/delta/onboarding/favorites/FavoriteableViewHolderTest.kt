/*
 * Builds a bare FrameLayout that holds only the child views FavoriteableSeriesViewHolder looks up
 * by id, with no layout inflation, and binds an unfavourited series to it. It checks the title and
 * badge visibility after the bind. It then clicks the root and advances the main looper one
 * second, so the click report, which comes only after the badge animation, can fire.
 */
package com.privoza.delta.onboarding.favorites

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableSeriesItem
import com.privoza.delta.onboarding.favorites.foundation.view.viewholder.FavoriteableViewHolder
import com.privoza.delta.onboarding.favorites.series.FavoriteableSeriesViewHolder
import com.privoza.delta.onboarding.favorites.series.FavoriteableSeriesViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** An onboarding favourites item: it shows the series and its state, and a tap reports the item once the badge animation ends. */
@RunWith(RobolectricTestRunner::class)
class FavoriteableViewHolderTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The arguments are positional; the third, "Night News", is the title the holder shows.
     */
    private val item = FavoriteableSeriesItem("s1", "series", "Night News", null, null, "s1", "", "series", "net", "NN")

    @Test
    fun aSeriesShowsItsTitleAndStateAndATapReportsTheItemAfterTheAnimation() {
        val root = FrameLayout(context)
        // Each plain view gets the id the holder searches for before it is added to the root.
        listOf(R.id.fav_badge to View(context), R.id.dimmer_view to View(context),
            R.id.fav_show_title to TextView(context), R.id.fav_network_badge to ImageView(context),
            R.id.fav_show_image to ImageView(context)).forEach { (id, view) -> view.id = id; root.addView(view) }
        val tapped = mutableListOf<FavoriteableItem>()
        val holder = FavoriteableSeriesViewHolder(root, object : FavoriteableViewHolder.OnClickListener {
            override fun onClick(favoriteableItem: FavoriteableItem) { tapped += favoriteableItem }
        })

        // For an unfavourited item the favourite badge is INVISIBLE, which keeps its space, while
        // the network badge is GONE.
        holder.bind(FavoriteableSeriesViewModel(item, isFavorited = false))
        assertEquals("Night News", root.findViewById<TextView>(R.id.fav_show_title).text)
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.fav_badge).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.fav_network_badge).visibility)

        // The click goes to the root, the view passed to the holder, so the holder listens on that
        // item view.
        root.performClick()
        // The tap is reported from a task posted on the main looper; without idling up to one
        // second, [tapped] would still be empty.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)

        // The listener receives the same item instance, exactly once.
        assertEquals(listOf<FavoriteableItem>(item), tapped)
        // The badge is VISIBLE after the tap, so the tap also turned the item to favourited.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.fav_badge).visibility)
    }
}
