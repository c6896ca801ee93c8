/*
 * Shows a grid of authentication providers for the user to pick from, and passes every choice up
 * to the parent activity or fragment. Dependencies are injected and the parent listener is found
 * on attach. A view model scoped to the activity is built on create, and its provider status is
 * observed once the view exists. Loading and Error statuses toggle the spinner and report the
 * failure. Success builds the adapter and a grid whose tile width and column count come from the
 * screen width and a resource integer.
 */
package com.privoza.delta.authentication.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.acdcauth.authentication.network.model.Provider
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler
import com.privoza.delta.authentication.fragment.adapter.OnProviderItemClickedListener
import com.privoza.delta.authentication.fragment.adapter.ProviderListRecyclerAdapter
import com.privoza.delta.authentication.inject.getAuthenticationComponent
import com.privoza.delta.authentication.viewmodel.WhiteListProviderViewModel
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.HashMap
import javax.inject.Inject
import timber.log.Timber

/**
 * Displays a list of providers to select for authentication
 */
class ProviderListFragment : RxFragment(), OnProviderItemClickedListener {

    //region Injected Variables
    @Inject lateinit var authManager: AuthManager
    /**
     * Its config is passed to the view model factory in onCreate.
     */
    @Inject lateinit var dcgConfigRepository: DcgConfigRepository
    @Inject lateinit var telemetryProvider: TelemetryProvider
    @Inject lateinit var errorMetricsEvent: ErrorMetricsEvent
    /**
     * Receives each Error status, tagged with the settings page source.
     */
    @Inject lateinit var providerListScreenEventHandler: ProviderListScreenEventHandler
    @Inject lateinit var settingsMetricsEvent: SettingsMetricsEvent
    //endregion Injected Variables

    var topAdapter: ProviderListRecyclerAdapter? = null
    /**
     * Stays null if no activity is present in onCreate; the view subscription is then skipped.
     */
    var providerCollectionViewModel: WhiteListProviderViewModel? = null
    /**
     * Set in onCreateView; the null-safe calls make spinner updates no-ops before then.
     */
    var loadingSpinner: LoaderImageView? = null
    /**
     * Every click callback of this fragment is forwarded here, so it must be set before the
     * adapter can deliver clicks.
     */
    lateinit var listener: OnProviderItemClickedListener

    //region Fragment Callbacks
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must run before onCreate, which reads authManager, dcgConfigRepository and
        // telemetryProvider.
        getAuthenticationComponent(requireContext()).inject(this)

        val parent = FragmentUtils.getParent(this, OnProviderItemClickedListener::class.java)
        // Fails attachment at once if no parent implements the listener, instead of failing later
        // on the first click.
        listener = parent ?: throw IllegalArgumentException("Parent Activity or Fragment must implement OnProviderItemClickedListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A new factory is made on every create, but ViewModelProvider keeps an existing instance
        // for the activity, so the factory only takes effect the first time.
        val viewModelFactory = WhiteListProviderViewModel.Factory(authManager, dcgConfigRepository.getConfig(), AppSchedulerProvider)
        if (activity != null) {
            providerCollectionViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(WhiteListProviderViewModel::class.java)
            providerCollectionViewModel?.providers
        }
        telemetryProvider.recordScreen(FoxKitVerbosity.VERBOSE, "Authentication Select Provider", mapOf())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frag_provider_list, container, false)
        loadingSpinner = view.findViewById(R.id.loadingSpinner)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (providerCollectionViewModel as? WhiteListProviderViewModel)?.let {
            // Subscribing here ties the observer to viewLifecycleOwner, so it is removed when the
            // view is destroyed and added again if the view is recreated.
            subscribeToProviderCollectionData()
        }

        settingsMetricsEvent.trackSettingsScreenSignIn()
    }
    //endregion Fragment Callbacks

    //region OnProviderItemClickedListener Implementation
    override fun onProviderItemClicked(provider: Provider?) {
        // The provider may be null, in which case the log shows null as its name.
        Timber.d("${provider?.name} Selected")
        listener.onProviderItemClicked(provider)
    }

    override fun onOtherProvidersItemClicked() {
        listener.onOtherProvidersItemClicked()
    }

    override fun onDontSeeYourProviderItemClicked() {
        listener.onDontSeeYourProviderItemClicked()
    }

    override fun onDismissClicked() {
        listener.onDismissClicked()
    }
    //endregion OnProviderItemClickedListener Implementation

    companion object {
        //region Fields
        const val TAG = "ProviderListFragment"
        //endregion Fields

        @JvmStatic
        fun newInstance(): ProviderListFragment = ProviderListFragment()
    }

    //region Private Methods
    private fun setUpAllProviderLevel(topMvpds: HashMap<Provider, String>) {
        // spanCount and layoutManager call requireActivity, which throws when the fragment is
        // detached, so this guard must come first.
        activity ?: return

        // Integer division floors the width; for example, 1080 pixels across 3 columns gives tiles
        // of 360 pixels.
        val tileSize = resources.displayMetrics.widthPixels / spanCount
        topAdapter = ProviderListRecyclerAdapter(topMvpds, this, tileSize)
        // If the view is already gone, the adapter is created but never attached.
        view?.findViewById<RecyclerView>(R.id.providerRecyclerView)?.let {
            it.layoutManager = layoutManager
            it.adapter = topAdapter
        }
    }

    private fun subscribeToProviderCollectionData() {
        // Each Success rebuilds the adapter and the layout manager rather than updating the
        // existing ones.
        providerCollectionViewModel?.providersStatus?.observe(viewLifecycleOwner, Observer { status ->
            when (status) {
                is WhiteListProviderViewModel.ProviderCollectionStatus.Success -> {
                    showLoading(false)
                    setUpAllProviderLevel(status.topMvpdAndLogos)
                }
                is WhiteListProviderViewModel.ProviderCollectionStatus.Loading -> {
                    showLoading(true)
                }
                is WhiteListProviderViewModel.ProviderCollectionStatus.Error -> {
                    showLoading(false)
                    Timber.e("error loading provider list ${status.throwable}")
                    // The handled exception is recorded under the same screen name used for the
                    // telemetry screen record.
                    errorMetricsEvent.recordHandledException(ErrorMetricsData(status.throwable,
                            "Authentication Select Provider"))
                    providerListScreenEventHandler.onProviderStatusError(PageSource.SETTINGS, status)
                }
            }

        })
    }

    /**
     * True starts the spinner's progress and false hides it.
     */
    private fun showLoading(showLoading: Boolean) {
        if (showLoading) {
            loadingSpinner?.startProgress()
        } else {
            loadingSpinner?.hideSpinner()
        }
    }
    //endregion Private Methods

    private val layoutManager: GridLayoutManager
        get() {
            // The getter builds a fresh manager on every access, so each call yields a new
            // instance with its own span lookup.
            val gridLayoutManager = GridLayoutManager(requireActivity(), spanCount)
            gridLayoutManager.apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The last item spans the whole row
                    override fun getSpanSize(position: Int): Int =
                            if (position == gridLayoutManager.itemCount - 1) gridLayoutManager.spanCount else 1
                }
            }
            return gridLayoutManager
        }

    /**
     * Read from a resource, so the column count can vary with the device configuration.
     */
    private val spanCount: Int
        get() = requireActivity().resources.getInteger(R.integer.provider_list_column_count)
}
