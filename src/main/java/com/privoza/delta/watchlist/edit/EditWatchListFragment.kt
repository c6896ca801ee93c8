/*
 * Shows the editable watch list. Dagger fills the injected view model, list binder and string
 * provider, and the view model's loading and empty flags then show or hide the spinner and the
 * empty message. The view model is also registered as a lifecycle observer of this fragment. Once
 * the view exists, the toolbar gets its title and back action and the empty message gets its text.
 */
package com.privoza.delta.watchlist.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.inject.FragmentNode
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.favorites.edit.EditFavoritesViewModel
import com.privoza.delta.favorites.edit.RecyclerViewBinder
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.watchlist.edit.dagger.DaggerEditWatchListComponent
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class EditWatchListFragment : Fragment() {

    @Inject
    lateinit var viewModel: EditFavoritesViewModel

    @Inject
    lateinit var recyclerViewBinder: RecyclerViewBinder<FragmentNode>

    @Inject
    lateinit var stringProvider: StringProvider

    private lateinit var loadingSpinner: View
    private lateinit var emptyState: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = getAppComponent(requireContext())

        // Must run before anything reads the @Inject fields, because they are lateinit and throw
        // if read before they are assigned.
        DaggerEditWatchListComponent.builder()
            .appComponent(appComponent)
            .fragment(this)
            .build()
            .inject(this)

        // Lets the view model receive this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)

        // These observers use the fragment as their owner, so LiveData delivers values only from
        // STARTED on. That comes after onViewCreated has assigned the lateinit views they touch. A
        // null value counts as false and hides the view.
        viewModel.isLoading().observe(this) {
            loadingSpinner.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        viewModel.isEmptyState().observe(this) {
            emptyState.visibility = if (it == true) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_edit_watchlist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingSpinner = view.findViewById(R.id.loading_spinner)
        emptyState = view.findViewById(R.id.empty_view)

        // Gives the binder the inflated view once it exists, since the binder only receives the
        // view here.
        recyclerViewBinder.onViewCreated(view)

        // The navigation icon hands off to the host activity's back handling. If the fragment is
        // detached, activity is null and the tap does nothing.
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        emptyState.text = stringProvider.getString(R.string.editWatchlist_empty_message)
        view.findViewById<TextView>(R.id.toolbar_text_view).text =
            stringProvider.getString(R.string.editWatchlist_title)
    }
}
