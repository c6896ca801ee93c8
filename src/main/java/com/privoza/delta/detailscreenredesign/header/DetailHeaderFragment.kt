/*
 * Draws the detail screen's header from the detail screen's shared view model and sends the
 * header's taps back to it. onCreate injects the fields and onCreateView finds the views.
 * onViewCreated observes the view model's live data, caching the showcase, the selected item, the
 * favorite and reminder flags and the notice duration in fields, and redraws the matching views.
 * The tap handlers read those cached flags to word a notice, which goes to the parent through
 * DetailScreenInterface. The tray's own listener adds the view model toggle after that notice.
 */
package com.privoza.delta.detailscreenredesign.header

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.navGraphViewModels
import com.google.android.material.snackbar.Snackbar
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.datamanager.PlayerRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.DetailScreenInterface
import com.privoza.delta.detailscreenredesign.ShareBroadcastReceiver
import com.privoza.delta.detailscreenredesign.actiontray.ActionItemClickListener
import com.privoza.delta.detailscreenredesign.view.ActionTrayView
import com.privoza.delta.detailscreenredesign.view.PersonalizedDetailShowcaseView
import com.privoza.delta.detailscreenredesign.viewmodel.DetailScreenViewModel
import com.privoza.delta.eventhandler.DetailScreenEventHandler
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.Single
import javax.inject.Inject

/**
 * The header of the detail screen, below its hero image: the show's logo (or its title), a line
 * that depends on the kind of screen ([infoLine]), the showcase with its watch button, and the
 * action tray. It works on the detail screen's view model, which the detail screen made before
 * adding this fragment.
 *
 * The screen's action bar and the tray report taps here as an [ActionItemClickListener]: trailer,
 * share and downloads are handled whole; for favorites and reminders this tells the user what
 * changes, and the caller then toggles the state (the action bar through the detail screen, the
 * tray through [trayClickListener]).
 */
abstract class DetailHeaderFragment : RxFragment(), ActionItemClickListener {

    /**
     * Every lateinit field stays unset until onCreate runs the component's inject, and reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var detailScreenEventHandler: DetailScreenEventHandler

    @Inject
    lateinit var dcgConfigRepository: DcgConfigRepository

    @Inject
    lateinit var profileManager: Single<ProfileManager>

    @Inject
    lateinit var networkManager: Single<NetworkManager>

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var playerRepository: PlayerRepository

    @Inject
    lateinit var ccpaRepository: CcpaRepository

    @Inject
    lateinit var accessTokenInteractor: AccessTokenInteractor

    @Inject
    lateinit var previewPassFacade: PreviewPassFacade

    @Inject
    lateinit var navigationMetricsFacade: NavigationMetricsFacade

    @Inject
    lateinit var contentService: ContentService

    @Inject
    lateinit var streamMediaAdapter: StreamMediaAdapter

    @Inject
    lateinit var featureFlagReader: FeatureFlagReader

    @Inject
    lateinit var videoBookmarkManager: VideoBookmarkManager

    @Inject
    lateinit var videoSessionInteractor: VideoSessionInteractor

    @Inject
    lateinit var frontDoorPlugin: FrontDoorPlugin

    @Inject
    lateinit var playabilityStateSelector: PlayabilityStateSelector

    /** The detail screen's view model, shared by every fragment of its navigation graph. */
    protected val detailScreenViewModel: DetailScreenViewModel? by navGraphViewModels<DetailScreenViewModel>(R.id.detailscreen)

    /**
     * These views are found in onCreateView and stay null when the layout lacks an id, so each use
     * goes through a safe call.
     */
    private var logoView: ImageView? = null
    private var titleView: TextView? = null
    private var infoView: TextView? = null
    private var showcaseView: PersonalizedDetailShowcaseView? = null
    private var actionTrayView: ActionTrayView? = null

    private var showcaseModel: ShowcaseModel? = null
    private var selectedItem: AbstractItem? = null
    /**
     * Both flags hold the state before any toggle. onFavoriteSelected and onRemindersSelected read
     * them to choose the notice wording.
     */
    private var isFavorite = false
    private var isReminderOn = false
    /**
     * This starts at Snackbar.LENGTH_LONG and is replaced once toastDurationLiveData delivers a
     * value.
     */
    private var noticeDuration = Snackbar.LENGTH_LONG

    /** The line under the title for this kind of screen, or null to leave it out. */
    protected abstract fun infoLine(model: ShowcaseModel, selectedItem: AbstractItem?): CharSequence?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate and before any view work, so all injected fields are
        // set by the time onViewCreated runs.
        requireContext().getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_detail_header, container, false).also {
            logoView = it.findViewById(R.id.detail_header_logo)
            titleView = it.findViewById(R.id.detail_header_title)
            infoView = it.findViewById(R.id.detail_header_info)
            showcaseView = it.findViewById(R.id.detail_header_showcase)
            actionTrayView = it.findViewById(R.id.detail_header_action_tray)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tray gets the toggling listener rather than this fragment. It is set before the view
        // model check, so tray taps are still heard when there is no view model.
        actionTrayView?.setListener(trayClickListener)
        // When the delegate yields null, nothing is observed and the header keeps its layout
        // defaults.
        val viewModel = detailScreenViewModel ?: return
        // Each observer is tied to viewLifecycleOwner, so it stops with the view and is added
        // again when the view is recreated.
        viewModel.showcaseModelLiveData.observe(viewLifecycleOwner) { model ->
            showcaseModel = model
            model?.let { bindShowcase(it, viewModel) }
        }
        // A selected item only changes the info line. If no showcase has arrived yet, the item is
        // kept and bindShowcase uses it later through bindInfoLine.
        viewModel.selectedContentItemLiveData.observe(viewLifecycleOwner) { item ->
            selectedItem = item
            showcaseModel?.let { bindInfoLine(it) }
        }
        // A null call to action is ignored, so the showcase keeps the last one it was given.
        viewModel.webViewCtaLiveData.observe(viewLifecycleOwner) { cta -> cta?.let { showcaseView?.setWebViewCta(it) } }
        viewModel.actionTrayLiveData.observe(viewLifecycleOwner) { model ->
            model?.let {
                actionTrayView?.setModel(it)
                // A new model shows the default names: the favorite's state goes back on the tray.
                actionTrayView?.updateFavoritedUiState(isFavorite)
                actionTrayView?.updateFavoritedCircleUiState(isFavorite)
            }
        }
        // A null value counts as not favorite. The same flag backs both the favorites wording and
        // the watchlist wording.
        viewModel.isFavoriteLiveData.observe(viewLifecycleOwner) { favorite ->
            isFavorite = favorite == true
            actionTrayView?.updateFavoritedUiState(isFavorite)
            actionTrayView?.updateFavoritedCircleUiState(isFavorite)
        }
        // A null event, or one whose enabled flag is not true, counts as reminders off.
        viewModel.reminderStateLiveData.observe(viewLifecycleOwner) { event ->
            isReminderOn = event?.enabled == true
            actionTrayView?.updateReminderUiState(isReminderOn)
            actionTrayView?.updateReminderCircleUiState(isReminderOn)
        }
        viewModel.downloadStatusOfActionTrayLiveData.observe(viewLifecycleOwner) { status ->
            actionTrayView?.updateDownloadUiState(status?.downloadStatus)
        }
        // A null duration keeps the previous one. The value is narrowed with toInt before it is
        // stored.
        viewModel.toastDurationLiveData.observe(viewLifecycleOwner) { duration ->
            duration?.let { noticeDuration = it.toInt() }
        }
        // The event's value is not read. Each emission shows the notice asking for notifications.
        viewModel.remindersNeedNotificationsEvent.observe(viewLifecycleOwner) {
            showNotice(getString(R.string.detail_notice_reminders_need_notifications))
        }
    }

    private fun bindShowcase(model: ShowcaseModel, viewModel: DetailScreenViewModel) {
        val logoUrl = model.showLogoUrl
        // With no logo URL, the title text takes the logo's place. With a URL, the title is hidden
        // and the logo's content description carries the title.
        if (logoUrl.isNullOrEmpty()) {
            logoView?.visibility = View.GONE
            titleView?.visibility = View.VISIBLE
        } else {
            logoView?.let { logo ->
                logo.visibility = View.VISIBLE
                logo.contentDescription = model.showcaseTitle
                PicassoProvider.with(logo.context).load(logoUrl).into(logo)
            }
            titleView?.visibility = View.GONE
        }
        // The title text is set in both branches, so a later model without a logo shows the
        // current title.
        titleView?.text = model.showcaseTitle
        bindInfoLine(model)
        // The parent is passed only when it implements DetailScreenInterface; otherwise the
        // showcase gets null.
        showcaseView?.update(childFragmentManager, model, viewModel, parentFragment as? DetailScreenInterface, frontDoorPlugin)
    }

    private fun bindInfoLine(model: ShowcaseModel) {
        val info = infoLine(model, selectedItem)
        infoView?.text = info
        // A null or blank line hides the view. For example, infoLine returning a single space
        // gives GONE.
        infoView?.visibility = if (info.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /**
     * If the parent is not a DetailScreenInterface, the notice is dropped.
     */
    private fun showNotice(text: String) {
        (parentFragment as? DetailScreenInterface)?.showActionBarNotice(text, noticeDuration)
    }

    /** Says what the tap is about to do: the state still is the one before the toggle. */
    override fun onFavoriteSelected(isWatchlist: Boolean) {
        // Watchlist and favorites share the one isFavorite flag. For example, a watchlist tap with
        // isFavorite true picks the watchlist-removed notice, and a favorites tap with isFavorite
        // false picks the favorite-added notice.
        val notice = when {
            isWatchlist && isFavorite -> R.string.detail_notice_watchlist_removed
            isWatchlist -> R.string.detail_notice_watchlist_added
            isFavorite -> R.string.detail_notice_favorite_removed
            else -> R.string.detail_notice_favorite_added
        }
        showNotice(getString(notice))
    }

    /** Says what the tap is about to do and reports the reminder's new state. */
    override fun onRemindersSelected() {
        // The new state is the opposite of the cached one. With isReminderOn false, the event
        // handler gets true and the reminder-added notice shows.
        val turningOn = !isReminderOn
        detailScreenEventHandler.onNotificationToggled(turningOn, showcaseModel?.showcaseTitle)
        showNotice(getString(if (turningOn) R.string.detail_notice_reminder_added else R.string.detail_notice_reminder_removed))
    }

    override fun onTrailerSelected() {
        detailScreenViewModel?.playTrailer()
    }

    /**
     * Offers the screen's address to the apps that share text; the app picked is reported through
     * [ShareBroadcastReceiver] with the show's name.
     */
    override fun onShareSelected() {
        // Nothing is shared while the fragment is detached.
        val context = context ?: return
        val showName = showcaseModel?.showcaseTitle.orEmpty()
        // The address is read from arguments under the key held in the ARG_DATA string. Blank
        // parts are dropped from the text, so with no address it is just the show name, and with
        // both it is the name, a newline, then the address.
        val address = arguments?.getString(getString(R.string.ARG_DATA)).orEmpty()
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, showName)
            putExtra(Intent.EXTRA_TEXT, listOf(showName, address).filter { it.isNotBlank() }.joinToString("\n"))
        }
        val receiverIntent = Intent(context, ShareBroadcastReceiver::class.java)
            .putExtra(getString(R.string.detail_share_show_name_extra), showName)
        // From Android 12 on, a PendingIntent must state its mutability. Mutable is needed there
        // so the chooser can add the picked app to the broadcast; older versions take no flag.
        val mutableFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every share and
        // replaces its show name extra with the current one.
        val chosenCallback = PendingIntent.getBroadcast(context, 0, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT or mutableFlag)
        // The chooser fires the IntentSender only after the user picks an app, so the receiver
        // hears nothing when the chooser is dismissed.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.detail_action_share), chosenCallback.intentSender))
    }

    override fun onDownloadSelected() {
        detailScreenViewModel?.onDownloadSelected()
    }

    /**
     * The tray's taps: the favorite and reminder ones also toggle the state, as the detail screen
     * does for its action bar.
     */
    private val trayClickListener = object : ActionItemClickListener {
        // The notice runs first, so it still sees the flag from before the toggle. Swapping the
        // two calls would word the notice backwards.
        override fun onFavoriteSelected(isWatchlist: Boolean) {
            this@DetailHeaderFragment.onFavoriteSelected(isWatchlist)
            detailScreenViewModel?.toggleFavoriteState()
        }

        // This follows the same order as the favorites tap: the notice reads isReminderOn before
        // toggleReminderState changes it.
        override fun onRemindersSelected() {
            this@DetailHeaderFragment.onRemindersSelected()
            detailScreenViewModel?.toggleReminderState()
        }

        // Trailer, share and download have no state to toggle, so tray taps go straight to the
        // fragment's handlers.
        override fun onTrailerSelected() = this@DetailHeaderFragment.onTrailerSelected()

        override fun onShareSelected() = this@DetailHeaderFragment.onShareSelected()

        override fun onDownloadSelected() = this@DetailHeaderFragment.onDownloadSelected()
    }
}
