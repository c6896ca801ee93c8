/*
 * Hosts the find tab's pager and search across the fragment lifecycle. Dependencies are injected
 * in onAttach; the views, pager listener, search listener and panel subscription are wired in
 * onViewCreated; and all of them are released in onDestroyView. The pager adapter and pager are
 * the shared state read by the selector, the selection dialog and the FindScreenEventHandler
 * calls. Between onResume and onPause, the fragment is registered on the bus and marks the find
 * screen visible to the data manager.
 */
package com.privoza.delta.findscreen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.metrics.optimizely.ABHelper
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.collectionscreen.SearchVideosViewModel
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.FindScreenEventHandler
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.fragment.SearchVideosFragment
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.ScreenPanel
import com.google.gson.Gson
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The find tab: the find screen's panels as pages of a pager, one [FindSectionFragment] each, with
 * a selector above them that names the section shown and opens [CategorySelectionFragment].
 * The panels come from the data manager, which refreshes them while the screen is visible.
 * Above them, a search field: while it holds text, the search results ([SearchVideosFragment])
 * cover the sections, and the text goes to the search view model that the results share.
 */
class FindScreenFragment : Fragment() {

    @Inject lateinit var dcgConfigRepository: DcgConfigRepository
    @Inject lateinit var dataManager: DataManager
    @Inject lateinit var bus: Bus
    @Inject lateinit var dateProvider: DateProvider
    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var findScreenEventHandler: FindScreenEventHandler
    @Inject lateinit var errorMetricsEvent: ErrorMetricsEvent
    @Inject lateinit var telemetryProvider: TelemetryProvider
    @Inject lateinit var networkManager: Single<NetworkManager>
    @Inject lateinit var abHelper: ABHelper
    @Inject lateinit var featureFlagReader: FeatureFlagReader
    @Inject lateinit var gson: Gson

    /**
     * These view-bound references are nullable so onDestroyView can drop them. The helpers below
     * use safe calls and do nothing once the view is gone.
     */
    private var sectionsPagerAdapter: SectionsPagerAdapter? = null
    private var viewPager: ViewPager? = null
    private var categorySelector: TextView? = null
    private var progress: ProgressBar? = null
    private var searchVideosViewModel: SearchVideosViewModel? = null
    /**
     * Holds the panel subscription. onDestroyView uses clear() rather than dispose(), so the same
     * container still accepts a subscription when the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getAppComponent(context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_find_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built on childFragmentManager, so the section pages are children of this fragment.
        val adapter = SectionsPagerAdapter(childFragmentManager)
        sectionsPagerAdapter = adapter
        progress = view.findViewById(R.id.find_progress)
        categorySelector = view.findViewById<TextView>(R.id.find_category_selector).apply {
            setOnClickListener { showCategorySelection() }
        }
        viewPager = view.findViewById<ViewPager>(R.id.find_view_pager).apply {
            this.adapter = adapter
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // Keeps the selector title in step with swipes, not only with picks from the
                // dialog.
                override fun onPageSelected(position: Int) {
                    updateCategorySelector()
                    findScreenEventHandler.onSectionContentSelected(sectionsPagerAdapter, viewPager)
                }
            })
        }
        setUpSearch(view)
        // Results are moved to the main thread because showPanels touches views.
        disposables.add(
            dataManager.listenForFindPanels()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showPanels)
        )
    }

    override fun onResume() {
        super.onResume()
        // Registering here means a CategorySelectedEvent is handled only while this fragment is
        // resumed.
        bus.register(this)
        dataManager.setFindScreenVisible(true)
        findScreenEventHandler.onFindScreenDisplayed(sectionsPagerAdapter, viewPager)
    }

    override fun onPause() {
        // Undoes onResume in reverse order, before super.onPause.
        dataManager.setFindScreenVisible(false)
        bus.unregister(this)
        super.onPause()
    }

    override fun onDestroyView() {
        disposables.clear()
        viewPager = null
        categorySelector = null
        progress = null
        sectionsPagerAdapter = null
        super.onDestroyView()
    }

    /** A section picked in the selector. */
    @Subscribe
    fun onCategorySelected(event: CategorySelectedEvent) {
        viewPager?.currentItem = event.position
    }

    private fun setUpSearch(view: View) {
        // Scoped to the activity, so the factory runs only when no instance exists yet, and the
        // same view model outlives this fragment's view.
        val searchViewModel = ViewModelProvider(
            requireActivity(),
            SearchVideosViewModel.Factory(abHelper, networkManager, dcgConfigRepository, stringProvider, gson, featureFlagReader)
        ).get(SearchVideosViewModel::class.java)
        searchVideosViewModel = searchViewModel
        val results = view.findViewById<View>(R.id.find_search_container)
        view.findViewById<SearchView>(R.id.find_search_view).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = search(query, true)

            override fun onQueryTextChange(newText: String): Boolean = search(newText, false)

            private fun search(text: String, isForced: Boolean): Boolean {
                // The results fragment is added once, on the first non-blank text. The tag lookup
                // stops duplicates, and commitNow makes the fragment exist before the request
                // below is sent.
                if (text.isNotBlank() && childFragmentManager.findFragmentByTag(SearchVideosFragment.TAG) == null) {
                    childFragmentManager.beginTransaction()
                        .add(R.id.find_search_container, SearchVideosFragment.getInstance(), SearchVideosFragment.TAG)
                        .commitNow()
                }
                // Blank text hides the results but keeps the fragment. Clearing "ab" to "" hides
                // the container and still sends an empty request.
                results.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
                searchViewModel.requestSearch(text, isForced)
                // Returning true on submit tells SearchView the query was handled. Returning false
                // on change leaves its default suggestion behaviour.
                return isForced
            }
        })
    }

    private fun showPanels(panels: List<ScreenPanel>) {
        // The progress bar stays visible until the first panel list arrives.
        progress?.visibility = View.GONE
        sectionsPagerAdapter?.setPanels(panels)
        updateCategorySelector()
        findScreenEventHandler.onSectionContentLoaded(sectionsPagerAdapter, viewPager)
    }

    private fun updateCategorySelector() {
        val adapter = sectionsPagerAdapter ?: return
        // With no pager, the first page's title is used.
        val position = viewPager?.currentItem ?: 0
        categorySelector?.text = adapter.getPageTitle(position)
        // The selector is hidden while the adapter reports no pages.
        categorySelector?.visibility = if (adapter.count > 0) View.VISIBLE else View.GONE
    }

    private fun showCategorySelection() {
        val adapter = sectionsPagerAdapter ?: return
        // A null page title becomes an empty string, so the dialog has one row per page and row i
        // maps to page i.
        val titles = (0 until adapter.count).map { adapter.getPageTitle(it)?.toString().orEmpty() }
        CategorySelectionFragment.newInstance(titles, viewPager?.currentItem ?: 0)
            .show(childFragmentManager, CategorySelectionFragment.TAG)
    }
}
