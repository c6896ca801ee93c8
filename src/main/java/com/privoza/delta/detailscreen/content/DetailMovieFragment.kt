/*
 * Shows the items of one panel as a grid on a content detail screen. newInstance stores its ids
 * and title in the arguments, and onCreate reads them back after injection. onCreateView builds
 * the grid, and onViewCreated attaches a DetailAdapter sized to the column count. Items come from
 * the inherited detailScreenViewModel when it holds the panel. Otherwise they are fetched over the
 * network by the panel ref id. Network work is collected in a CompositeDisposable made in onCreate
 * and disposed in onDestroy, and each request is also cut off when the view is destroyed.
 */
package com.privoza.delta.detailscreen.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration
import com.privoza.delta.datamanager.DataManagerImpl
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.content.ContentDetailFragment
import com.privoza.delta.detailscreenredesign.content.DetailAdapter
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import timber.log.Timber

class DetailMovieFragment : ContentDetailFragment() {

    companion object {

        /**
         * Creates a new instance of this fragment.
         * @param panelId id of the panel whose items are displayed.
         * @param detailItemRefId collection item ref id to be displayed.
         * @param panelRefId collection panel ref id.
         * @param collectionTitle title of the content collection.
         * @return the new fragment
         */
        @JvmStatic
        fun newInstance(panelId: String?, detailItemRefId: String?, panelRefId: String?, collectionTitle: String): DetailMovieFragment {
            // These argument keys must match the ones extractArgs reads.
            val fragment = DetailMovieFragment()
            val args = Bundle()
            args.putString("ARG_PANEL_ID", panelId)
            args.putString("DETAIL_ITEM_REF_ID", detailItemRefId)
            args.putString("ARG_PANEL_REF_ID", panelRefId)
            args.putString("ARG_COLLECTION_TITLE", collectionTitle)
            fragment.arguments = args
            return fragment
        }
    }

    //delta dependencies
    @Inject
    lateinit var networkManager: Single<NetworkManager>

    @Inject
    lateinit var dateProvider: DateProvider

    @Inject
    lateinit var playabilityStateSelector: PlayabilityStateSelector

    @Inject
    lateinit var videoBookmarkManager: VideoBookmarkManager

    /**
     * getItemsList takes its background and main-thread schedulers from here.
     */
    private var scheduler: SchedulerProvider = AppSchedulerProvider
    private var panelId: String? = null

    private lateinit var compositeDisposable: CompositeDisposable

    lateinit var recyclerView: RecyclerView
    private var panelRefId: String? = null
    private var collectionTitle: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireContext is safe here because the fragment is attached by onCreate.
        getAppComponent(requireContext()).inject(this)

        extractArgs()

        compositeDisposable = CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_detail_movie, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        // The span count comes from an integer resource, and onViewCreated later divides the
        // screen width by it.
        val layoutManager = GridLayoutManager(view.context, view.resources.getInteger(R.integer.onboarding_fav_columns))
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(PaddingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.item_padding_bottom),
                resources.getDimensionPixelSize(R.dimen.item_padding_inner_detail),
                resources.getDimensionPixelSize(R.dimen.item_padding_outer_detail),
                0)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inflater = LayoutInflater.from(context)
        val detailAdapter = DetailAdapter(
                dateProvider, inflater, networkManager,
                playabilityStateSelector, collectionTitle, this
        )

        // Assigns the adapter to the field inherited from ContentDetailFragment.
        this.detailAdapter = detailAdapter

        val layoutManager: GridLayoutManager? = recyclerView.layoutManager as? GridLayoutManager
        val columns = layoutManager?.spanCount ?: 0
        // Each column gets an equal share of the screen width; for example, 1080 px over 3 spans
        // gives 360 px per image.
        detailAdapter.targetImageWidth = resources.displayMetrics.widthPixels / columns
        recyclerView.adapter = detailAdapter


        // Update items
        panelId?.let {
            if (it.isNotEmpty()) {
                updateItems(it)
            }
        }
    }

    /**
     * The item's refId is used as the panel id to look up. A null item is ignored.
     */
    fun setCurrentItem(item: AbstractItem?) {
        item?.let {
            updateItems(it.refId)
        }
    }

    /**
     * A panel cached in the view model wins, and if its items are null nothing is shown. The
     * network fallback runs only when the panel is absent and panelRefId is non-empty.
     */
    private fun updateItems(panelId: String) {
        val panel = detailScreenViewModel?.getPanelById(panelId)
        if (panel != null) {
            panel.items?.let {
                updateAdapterItems(it)
            }
        } else {
            panelRefId?.let {
                if (it.isNotEmpty()) {
                    getItemsList(it)
                }
            }
        }
    }

    /**
     * The NetworkManager is resolved and the panel requested on the IO scheduler. Its item list
     * then passes through the custom-field update and is delivered on the UI scheduler.
     * singleOrError treats anything but exactly one emission as an error, which shows the generic
     * toast.
     */
    private fun getItemsList(panelRefId: String) {
        compositeDisposable.add(
                networkManager
                        .subscribeOn(scheduler.io())
                        .flatMap { it.getPanelFromUrl(panelRefId) }
                        .map { it.items }
                        .toObservable()
                        .compose(DataManagerImpl.updateVideoCustomFieldsForItems())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .observeOn(scheduler.ui())
                        .singleOrError()
                        .subscribe({ items ->
                            updateAdapterItems(items)
                        }, { e ->
                            displayGenericErrorToast()
                            // Logged after the toast, so the user sees feedback even when logging
                            // is off.
                            Timber.e(e, "An error occurred while updating the category")
                        })
        )
    }

    override fun onDestroy() {
        // Disposes any request still running; bindUntilEvent has usually ended them already at
        // DESTROY_VIEW.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    private fun displayGenericErrorToast() {
        // An error may arrive after detach, so the toast is shown only while a context exists.
        if (isAdded && context != null) {
            val context = context!!
            Toast.makeText(context, CommonStringsProvider.getString(R.string.msg_error_generic), Toast.LENGTH_SHORT).show()
        }
    }

    private fun extractArgs() {
        // Each missing argument becomes an empty string instead of null; detailItemRefId is a
        // field inherited from the parent class.
        panelId = arguments?.getString("ARG_PANEL_ID") ?: ""
        detailItemRefId = arguments?.getString("DETAIL_ITEM_REF_ID") ?: ""
        panelRefId = arguments?.getString("ARG_PANEL_REF_ID") ?: ""
        collectionTitle = arguments?.getString("ARG_COLLECTION_TITLE") ?: ""
    }
}
