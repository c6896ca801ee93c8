/*
 * Drives the favourites step from its view. It reads the profile's favourites first, then observes
 * the paged list, marks each page's picked items and hands the page to a grid adapter whose tiles
 * report taps and image readiness back here. A fragment-scoped view model holds the list and the
 * picks; an activity-scoped one moves onboarding along and times the load from onCreate until the
 * first tile image is ready. Skip, a successful save and the notification dialog's buttons each
 * end in toNextOnboardingStep.
 */
package com.privoza.delta.onboarding.redesign.favorites

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.util.NotificationSettingsIntentFactory
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.onboarding.redesign.OnboardingViewModel
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import timber.log.Timber
import javax.inject.Inject

/**
 * The redesigned onboarding's favourites step: a paged grid of the shows (or personalities) to
 * follow, those the profile follows already picked; saving sends the changes to the profile,
 * offers the notification settings once, and moves the onboarding on.
 */
class OnboardingFavoritesFragment : Fragment(), FavoriteableViewHolderRedesign.FavoriteableItemClickListener,
    ImageReadyListener {

    /**
     * Set either through the activity graph's members injector or by the application graph in
     * onAttach; all four are read only after onAttach.
     */
    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var telemetryProvider: TelemetryProvider
    @Inject lateinit var frontDoorPlugin: FrontDoorPlugin
    @Inject lateinit var onboardingFavoritesScreenEventHandler: OnboardingFavoritesAnalyticsEventHandler

    private lateinit var viewModel: OnboardingFavoritesViewModel
    /**
     * Null when no activity is attached at onCreate, in which case timing and step changes are
     * skipped.
     */
    private var onboardingViewModel: OnboardingViewModel? = null
    private val disposables = CompositeDisposable()
    private var adapter: FavoritesAdapter? = null
    private var loadingView: View? = null
    private var errorView: TextView? = null
    private var countView: TextView? = null
    /**
     * Set by the first ready tile, so loading ends and the load time is reported once per
     * instance.
     */
    private var contentShown = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built by the onboarding activity's graph, the fields are set already; otherwise the application graph sets them.
        if (!::stringProvider.isInitialized) {
            // Checking one field stands for all four, as the members injector sets them together.
            getAppComponent(context).inject(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = getAppComponent(requireContext())
        // Scoped to this fragment, so picks survive configuration changes; the factory takes its
        // repositories and schedulers from the application graph.
        viewModel = ViewModelProvider(
            this,
            OnboardingFavoritesViewModel.Factory(appComponent.favoritesRepository, appComponent.profileRepository, appComponent.getSchedulerProvider())
        )[OnboardingFavoritesViewModel::class.java]
        // Scoped to the activity, so every onboarding step gets the same instance and the host
        // sees one step event.
        onboardingViewModel = activity?.let { ViewModelProvider(it)[OnboardingViewModel::class.java] }
        // Starts the load timer before any view exists; onImageReady stops it.
        onboardingViewModel?.startNewRelicLoadBreadcrumb()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_onboarding_favorites_redesign, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = view.findViewById(R.id.onboarding_favorites_loading)
        errorView = view.findViewById(R.id.onboarding_favorites_error)
        countView = view.findViewById(R.id.onboarding_favorites_count)
        view.findViewById<TextView>(R.id.onboarding_favorites_title).text = stringProvider.getString(
            if (frontDoorPlugin.isD2C) R.string.onboard_favs_title_personalities else R.string.onboard_favs_title_shows
        )
        view.findViewById<Button>(R.id.onboarding_favorites_save).setOnClickListener { saveFavorites() }
        view.findViewById<Button>(R.id.onboarding_favorites_skip).setOnClickListener {
            onboardingFavoritesScreenEventHandler.onSkipped()
            onboardingViewModel?.toNextOnboardingStep()
        }

        val columns = resources.getInteger(R.integer.onboarding_favorites_columns)
        // Each tile gets an equal share of the screen width: 1080 pixels over 3 columns gives 360
        // pixels per tile image.
        val favoritesAdapter = FavoritesAdapter(this, this, resources.displayMetrics.widthPixels / columns)
        adapter = favoritesAdapter
        view.findViewById<RecyclerView>(R.id.onboarding_favorites_list).apply {
            layoutManager = GridLayoutManager(context, columns)
            this.adapter = favoritesAdapter
        }

        // Only loading and error change the view here; success leaves the spinner up until a tile
        // image is ready.
        viewModel.onFavoritesLoadingStatusChangedEvent.observe(viewLifecycleOwner) { status ->
            when (status) {
                is Status.Loading -> showLoading()
                is Status.Error -> showError(status.error)
                else -> Unit
            }
        }
        viewModel.onSelectedFavoritesCountChangedEvent.observe(viewLifecycleOwner) { count ->
            countView?.text = stringProvider.getString(R.string.onboarding_favorites_selected_count, count)
        }
        // The profile's own favourites are read first, so the first page shows them picked.
        disposables += viewModel.initPreselectedProfileFavorites()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Observed only once the preselection has finished, on the main thread as LiveData
                // requires, and tied to the view's lifecycle so the observer goes away with the
                // view.
                viewModel.favoritesLiveData.observe(viewLifecycleOwner) { list ->
                    viewModel.refreshFavoritedStatusOf(list)
                    // The list goes to the adapter only after its picked flags were refreshed, so
                    // the diff compares the current flags.
                    favoritesAdapter.submitList(list)
                    // An empty result shows the error view and reports a load error without a
                    // description.
                    if (list.isEmpty()) showError(null)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen reports the flow started again.
        onboardingFavoritesScreenEventHandler.onEventScreenShown()
        telemetryProvider.recordScreen(FoxKitVerbosity.VERBOSE, SCREEN_NAME, emptyMap())
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the container usable if the view is created again, since
        // a disposed one would drop later subscriptions at once.
        disposables.clear()
        adapter = null
        loadingView = null
        errorView = null
        countView = null
        super.onDestroyView()
    }

    override fun onClick(favoriteableItem: FavoriteableRecyclerViewItem) {
        viewModel.onFavoritedStatusChanged(favoriteableItem)
    }

    /** The first tile ready ends the loading state. */
    override fun onImageReady() {
        // Every tile calls this as its image finishes; only the first call counts.
        if (contentShown) return
        contentShown = true
        loadingView?.visibility = View.GONE
        onboardingViewModel?.endNewRelicLoadBreadcrumb(SCREEN_NAME)
    }

    private fun showLoading() {
        errorView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE
    }

    private fun showError(error: Throwable?) {
        loadingView?.visibility = View.GONE
        errorView?.apply {
            visibility = View.VISIBLE
            text = stringProvider.getString(R.string.onboarding_favorites_load_error)
        }
        onboardingFavoritesScreenEventHandler.onError(ErrorType.LOAD_ERROR, error?.message)
    }

    private fun saveFavorites() {
        disposables += viewModel.saveSelectedFavorites()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Reads the view model's added and removed items after the save and passes their
                // values as the changes.
                onboardingFavoritesScreenEventHandler.onFavoritesSaved(viewModel.favoritedItems.values, viewModel.unfavoritedItems.values)
                offerNotificationSettingsOrContinue()
            }, { error ->
                Timber.e(error, "Unable to save the onboarding favorites")
                // A failed save keeps the user on this step with an OK dialog, so they can save
                // again or skip.
                onboardingFavoritesScreenEventHandler.onError(ErrorType.SERVER_SIDE, error.message)
                AlertDialog.Builder(requireContext())
                    .setMessage(stringProvider.getString(R.string.onboarding_favorites_save_error))
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            })
    }

    /**
     * Reminders of followed shows need notifications: with favourites picked and notifications off,
     * the settings are offered once (ever); then the onboarding moves on.
     */
    private fun offerNotificationSettingsOrContinue() {
        val context = requireContext()
        // Moves straight on when nothing is picked, the prompt was shown before, or notifications
        // are on; three picks, no earlier prompt and notifications off reaches the dialog.
        if (viewModel.favoritedItems.isEmpty() || viewModel.hasShownNotificationsSettingsDialog() ||
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        ) {
            onboardingViewModel?.toNextOnboardingStep()
            return
        }
        // Marked before the dialog shows, so the prompt counts as shown whichever button is
        // pressed.
        viewModel.setHasShownNotificationsSettingsDialog()
        // Not cancelable, so the user must press a button, and both buttons move the onboarding
        // on.
        AlertDialog.Builder(context)
            .setTitle(stringProvider.getString(R.string.onboarding_favorites_notifications_title))
            .setMessage(stringProvider.getString(R.string.onboarding_favorites_notifications_message))
            .setPositiveButton(stringProvider.getString(R.string.onboarding_favorites_notifications_settings)) { _, _ ->
                startActivity(NotificationSettingsIntentFactory().create(context))
                // Moves on right after starting the settings screen, without waiting for the user
                // to come back.
                onboardingViewModel?.toNextOnboardingStep()
            }
            .setNegativeButton(stringProvider.getString(R.string.onboard_step_skip)) { _, _ ->
                onboardingViewModel?.toNextOnboardingStep()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Paged grid adapter whose holders report taps to the click listener and image readiness to
     * the ready listener; this fragment is both.
     */
    private class FavoritesAdapter(
        private val clickListener: FavoriteableViewHolderRedesign.FavoriteableItemClickListener,
        private val imageReadyListener: ImageReadyListener,
        private val imageWidth: Int
    ) : PagedListAdapter<FavoriteableRecyclerViewItem, FavoriteableViewHolderRedesign>(DIFF) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteableViewHolderRedesign {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_onboard_favorite, parent, false)
            return FavoriteableViewHolderRedesign(itemView, clickListener, imageWidth).addListener(imageReadyListener)
        }

        override fun onBindViewHolder(holder: FavoriteableViewHolderRedesign, position: Int) {
            // A paged list can hold null placeholders for rows not yet loaded; such a holder is
            // left unbound.
            getItem(position)?.let { holder.bind(it) }
        }
    }

    /**
     * QUALIFIED_NAME is a literal copy of this class's full name; since the host finds screens by
     * class name, moving or renaming the class means changing it too.
     */
    companion object {
        /** The key of this screen in its host's fragment map. */
        const val QUALIFIED_NAME = "com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment"
        private const val SCREEN_NAME = "Onboarding Favorites"

        private val DIFF = object : DiffUtil.ItemCallback<FavoriteableRecyclerViewItem>() {
            // Rows match by id, so items whose id is null all count as the same row.
            override fun areItemsTheSame(oldItem: FavoriteableRecyclerViewItem, newItem: FavoriteableRecyclerViewItem) =
                oldItem.id == newItem.id

            // Only the pick and the title decide whether a row is redrawn; a changed image URL
            // alone does not.
            override fun areContentsTheSame(oldItem: FavoriteableRecyclerViewItem, newItem: FavoriteableRecyclerViewItem) =
                oldItem.isFavorited == newItem.isFavorited && oldItem.title == newItem.title
        }
    }
}
