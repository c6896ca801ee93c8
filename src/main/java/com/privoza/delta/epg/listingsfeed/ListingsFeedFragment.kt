/*
 * Shows a vertical feed of listings inside a parent fragment and shares that parent's
 * EpgViewModel. In onCreate it injects its dependencies, builds the adapter and subscribes to the
 * view model: feed data goes to the adapter, alert events open a dialog, navigation events open
 * the detail screen, and the loading flag toggles the spinner. onCreateView inflates the layout
 * and attaches the already created adapter to the list. A scroll listener reports vertical swipes
 * to analytics, and onStop resets that tracking.
 */
package com.privoza.delta.epg.listingsfeed

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.swiping.SwipeAnalyticsManager
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.livedata.EventObserver
import com.privoza.delta.common.recyclerview.reinflateViews
import com.privoza.delta.commonuilib.fragment.SimpleDialogFragment
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.DetailScreenFragment
import com.privoza.delta.epg.inject.DaggerListingsFeedComponent
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.inject.getAppComponent
import javax.inject.Inject

class ListingsFeedFragment : Fragment(), ListingsFeedViewModelOwner, SkipAutoPlayListener {

    companion object {
        const val TAG = "listings_feed_fragment"
    }

    @Inject lateinit var viewModel: ListingsFeedViewModel
    @Inject lateinit var stringProvider: StringProvider

    /**
     * One tracker lives for the whole fragment; onStop resets it so tracking starts fresh after
     * each stop.
     */
    private val swipeAnalyticsManager = SwipeAnalyticsManager("Playlist Swipe")

    private lateinit var listingFeedAdapter: ListingFeedAdapter
    private lateinit var spinner: LoaderImageView
    private lateinit var listingFeedList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoping to the parent fragment gives this fragment the same EpgViewModel instance as the
        // parent; requireParentFragment throws if the fragment is not nested.
        val epgViewModel = ViewModelProvider(requireParentFragment()).get(EpgViewModel::class.java)

        // Injection must finish before the lateinit viewModel is used by the observers below.
        DaggerListingsFeedComponent
            .builder()
            .appComponent(getAppComponent(requireContext()))
            .fragment(this)
            .epgViewModel(epgViewModel)
            .build()
            .inject(this)

        // The adapter is built here rather than in onCreateView so that setUpFeed can attach the
        // same instance each time the view is recreated.
        listingFeedAdapter = ListingFeedAdapter(false, childFragmentManager, this)

        viewModel.listingsFeed().observe(this) {
            listingFeedAdapter.updateData(it)
        }

        // Each alert is shown as a dialog in the child fragment manager, with an OK button.
        viewModel.upcomingAlertEvent().observe(this, EventObserver { alert ->
            SimpleDialogFragment.newInstance(alert.title, alert.message, getString(R.string.ok))
                .show(childFragmentManager, "SimpleDialogFragment")
        })

        // Navigation is skipped when the fragment has no context or no view; the URL is parsed
        // into an Intent bound to this app's package before it becomes detail screen arguments.
        viewModel.upcomingDetailNavigationEvent().observe(this, EventObserver { nav ->
            context?.let { context ->
                view?.findNavController()?.navigate(
                    R.id.action_epgFragment_to_detailsScreen,
                    DetailScreenFragment.getArgs(context,
                        Intent.parseUri(nav.url, 0)
                            .setPackage(context.packageName))
                )
            }

        })

        // The spinner field is assigned in onCreateView, so this observer relies on the view
        // existing by the time a value arrives.
        viewModel.detailNavigationIsLoading().observe(this, Observer { isLoading ->
            if (isLoading) {
                spinner.showSpinner()
            } else {
                spinner.hideSpinner()
            }
        })

        // Registers the view model so it receives this fragment's lifecycle callbacks.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_listings_feed, container, false)

        listingFeedList = view.findViewById(R.id.listings_list)
        setUpFeed()

        spinner = view.findViewById(R.id.loading_spinner)

        return view
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        listingFeedList.reinflateViews()
    }

    private fun setUpFeed() {
        listingFeedList.layoutManager = LinearLayoutManager(context)
        listingFeedList.adapter = listingFeedAdapter
        listingFeedList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A swipe is reported only while the list sits below its top, so scrolling back to
                // offset 0 reports nothing.
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    swipeAnalyticsManager.onSwipeVertical(PageSource.FNDC.sourceName)
                }
            }
        })
    }

    override fun onStop() {
        super.onStop()
        swipeAnalyticsManager.resetSwipeTracking()
    }

    override fun getListingsFeedViewModel(): ListingsFeedViewModel {
        return viewModel
    }

    /**
     * Forwards the flag from the adapter's children to the view model.
     */
    override fun setShouldSkipAutoPlay(shouldSkipAutoPlay: Boolean) {
        viewModel.setShouldSkipAutoPlay(shouldSkipAutoPlay)
    }
}
