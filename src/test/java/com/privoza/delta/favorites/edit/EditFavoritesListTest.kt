/*
 * Builds the edit-favorites list the way its screen does. A ViewTreeNode over a Robolectric
 * activity, a view model with favorites taken from a MutableLiveData, and a row builder go into
 * RecyclerViewBinder together with the adapter. The test calls onViewCreated with a FrameLayout
 * that holds a RecyclerView, then sets the LiveData and checks the adapter's count. There is no
 * layout pass, so the test creates and binds one row itself, then clicks its remove button and
 * checks what the view model recorded.
 */
package com.privoza.delta.favorites.edit

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.favorites.edit.dagger.RemovableItemComponent
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The edit-favorites list: it shows the view model's favorites, and a row's remove button removes that row's item. */
@RunWith(RobolectricTestRunner::class)
class EditFavoritesListTest {

    /**
     * setup() takes the activity to resumed. LiveData only delivers values to an owner that is at
     * least started, so the binder's observer on this activity gets the list set later.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private val node = object : ViewTreeNode {
        override val activity: FragmentActivity get() = this@EditFavoritesListTest.activity
        override val fragmentManager: FragmentManager get() = activity.supportFragmentManager
        override val lifecycleOwner: LifecycleOwner get() = activity
        override val context: Context get() = activity
        // Searches the activity's views. The FrameLayout built in the test is never added to the
        // activity.
        override fun <T : View> findViewById(id: Int): T? = activity.findViewById(id)
    }

    /**
     * The id goes into both the first and the fourth argument, and "series" into the second.
     */
    private class Favorite(id: String, name: String) : FavoriteableItem(id, "series", name, id, null, null, null, null)

    /**
     * Only favoriteItems and removeFavoriteItem carry test state. Loading and empty state always
     * read false.
     */
    private val viewModel = object : EditFavoritesViewModel() {
        val items = MutableLiveData<List<FavoriteableItem>>()
        val removed = mutableListOf<FavoriteableItem>()
        override fun isLoading(): LiveData<Boolean> = MutableLiveData(false)
        override fun isEmptyState(): LiveData<Boolean> = MutableLiveData(false)
        override fun favoriteItems(): LiveData<List<FavoriteableItem>> = items
        override fun removeFavoriteItem(item: FavoriteableItem) {
            // Collects every item the rows ask to remove, in order, for the final assertion.
            removed += item
        }
    }

    /** One row graph per row, as the screen's component builds it. */
    private val rowComponents = object : RemovableItemComponent.Builder {
        // build() reads the view set by the last itemView call. Calling build without itemView
        // first throws UninitializedPropertyAccessException.
        private lateinit var view: View
        override fun itemView(itemView: View) = apply { view = itemView }
        override fun build() = object : RemovableItemComponent {
            // Every row's holder gets the same viewModel, so any row's remove click ends in
            // removed.
            override fun viewHolder() = RemovableItemViewHolder(view, viewModel)
        }
    }

    @Test
    fun theListShowsTheFavoritesAndARowsRemoveButtonRemovesItsItem() {
        // The test keeps a handle on this list to read the adapter that the binder attaches to it.
        val list = RecyclerView(activity).apply { id = R.id.recycler_view }
        val screen = FrameLayout(activity).apply { addView(list) }
        val adapter = EditFavoritesRecyclerAdapter(rowComponents)
        RecyclerViewBinder(node, viewModel, adapter, FavoriteItemDividerDecoration(node)).onViewCreated(screen)

        val news = Favorite("news", "Evening News")
        // Setting value on the main thread delivers the list to the active observer at once, so
        // itemCount is 2 on the next line without idling.
        viewModel.items.value = listOf(Favorite("sports", "Sports Tonight"), news)
        assertEquals(2, list.adapter?.itemCount)

        // The list is not attached to a window, so it lays out no rows of its own. View type 0 is
        // passed.
        val row = adapter.onCreateViewHolder(list, 0)
        // Position 1 is news, the second item, so the title must read "Evening News".
        adapter.onBindViewHolder(row, 1)
        assertEquals("Evening News", row.itemView.findViewById<TextView>(R.id.title).text)
        row.itemView.findViewById<View>(R.id.btn_remove).performClick()
        // The click removes exactly the item bound at that row, and nothing else.
        assertEquals(listOf<FavoriteableItem>(news), viewModel.removed)
    }
}
