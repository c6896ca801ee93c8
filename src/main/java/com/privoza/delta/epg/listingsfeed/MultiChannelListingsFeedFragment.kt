/*
 * onCreate records a start time, builds a Dagger component around the parent fragment's
 * EpgViewModel and injects the fields. It then creates the adapter and subscribes to the view
 * model's LiveData for rows, alert dialogs, detail navigation and the spinner. onCreateView
 * attaches the adapter and keeps the spinner, and onDestroyView drops it. The view model and
 * adapter are lateinit and are set up in onCreate, so any use of them before then throws.
 */
package com.privoza.delta.epg.listingsfeed

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.HomeAnalytics
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.livedata.EventObserver
import com.privoza.delta.commonuilib.fragment.SimpleDialogFragment
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.DetailScreenFragment
import com.privoza.delta.epg.inject.DaggerListingsFeedComponent
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.inject.getAppComponent
import javax.inject.Inject

/**
 * The live listings over several channels: a channel picker row on top, the picked channel's
 * programmes below; the screen's load time is reported once its first listings show.
 */
class MultiChannelListingsFeedFragment : Fragment(), ListingsFeedViewModelOwner, SkipAutoPlayListener {

    @Inject lateinit var viewModel: ListingsFeedViewModel
    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var homeAnalytics: HomeAnalytics

    private lateinit var listingFeedAdapter: ListingFeedAdapter
    private var spinner: LoaderImageView? = null
    private var createdAt = 0L
    private var hasReportedLoad = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The time is taken before injection and before the observers are added, so the reported
        // load time covers all of this setup; elapsedRealtime is not affected by changes to the
        // wall clock.
        createdAt = SystemClock.elapsedRealtime()
        // requireParentFragment throws if this fragment is not nested, and the EpgViewModel comes
        // from the parent's store, so it is the parent's instance and is not created here.
        val epgViewModel = ViewModelProvider(requireParentFragment()).get(EpgViewModel::class.java)
        DaggerListingsFeedComponent
            .builder()
            .appComponent(getAppComponent(requireContext()))
            .fragment(this)
            .epgViewModel(epgViewModel)
            .build()
            .inject(this)

        // Passing true keeps the network logo on the listing rows.
        listingFeedAdapter = ListingFeedAdapter(true, childFragmentManager, this)

        // The observers are tied to the fragment's lifecycle, which outlives its view on the back
        // stack; that is why the spinner below is held as nullable.
        viewModel.listingsFeed().observe(this) { items ->
            listingFeedAdapter.updateData(items)
            // The load is reported once per fragment instance, on the first update that holds at
            // least one listing row. An update with only the picker row doesn't count. For
            // example, created at 1000 ms with listings arriving at 1450 ms reports 450.
            if (!hasReportedLoad && items.any { it is ListingItemViewModel }) {
                hasReportedLoad = true
                homeAnalytics.onTabLoaded("live", SystemClock.elapsedRealtime() - createdAt)
            }
        }
        viewModel.upcomingAlertEvent().observe(this, EventObserver { alert ->
            SimpleDialogFragment.newInstance(alert.title, alert.message, getString(R.string.ok))
                .show(childFragmentManager, "SimpleDialogFragment")
        })
        // Nothing happens if the fragment is detached or has no view. The URL is parsed as an
        // intent URI and bound to this app's package, and a malformed URL makes parseUri throw
        // URISyntaxException, which this handler does not catch.
        viewModel.upcomingDetailNavigationEvent().observe(this, EventObserver { nav ->
            context?.let { context ->
                view?.findNavController()?.navigate(
                    R.id.action_epgFragment_to_detailsScreen,
                    DetailScreenFragment.getArgs(context, Intent.parseUri(nav.url, 0).setPackage(context.packageName))
                )
            }
        })
        // Safe calls make the update a no-op while no view exists.
        viewModel.detailNavigationIsLoading().observe(this) { isLoading ->
            if (isLoading) spinner?.showSpinner() else spinner?.hideSpinner()
        }
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_listings_feed, container, false)
        view.findViewById<RecyclerView>(R.id.listings_list).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter was built in onCreate, so a re-created view reuses it along with its
            // current rows.
            adapter = listingFeedAdapter
        }
        spinner = view.findViewById(R.id.loading_spinner)
        return view
    }

    /**
     * The spinner belongs to the view being destroyed; clearing it stops the loading observer,
     * which outlives the view, from reaching it.
     */
    override fun onDestroyView() {
        spinner = null
        super.onDestroyView()
    }

    /**
     * This lets child dialogs reach the injected view model; calling it before onCreate throws
     * because the lateinit is unset.
     */
    override fun getListingsFeedViewModel(): ListingsFeedViewModel = viewModel

    /**
     * Like the getter, this works only after onCreate has injected the view model.
     */
    override fun setShouldSkipAutoPlay(shouldSkipAutoPlay: Boolean) {
        viewModel.setShouldSkipAutoPlay(shouldSkipAutoPlay)
    }
}
