/*
 * onStart wires the pager, the arrow and close buttons and the PreviewsViewModel streams into one
 * CompositeDisposable, and onStop clears it, so all wiring is redone on each start. User events
 * reach the view model through PublishSubjects that it subscribes to. Its outputs are observed on
 * the UI scheduler and drawn by the inner PageAdapter and PageHolder. Only pendingReminder carries
 * state across a stop: a poster id held during the trip to notification settings.
 */
package com.privoza.delta.home.previews

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.NotificationSettingsIntentFactory
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.watch.ui.app.loading.LoadFirstEpisodeOfSeries
import com.privoza.delta.watch.ui.app.loading.loaders.VideoLoader
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Runs the previews screen while its fragment is started: one page per show, swiped or stepped
 * with the arrows; each page's reminder, favourite and play buttons; the toasts that confirm a
 * change; the notification settings dialog for a reminder while notifications are off (the
 * reminder is stored once the user comes back with them on); a play sends the show's first
 * episode to the player and closes the screen.
 */
class PreviewsViewDelegate(
    private val fragment: Fragment,
    private val viewModel: PreviewsViewModel,
    private val schedulerProvider: SchedulerProvider,
    @Suppress("unused") private val featureFlagReader: FeatureFlagReader,
    private val videoLoader: VideoLoader,
    private val videoSessionInteractor: VideoSessionInteractor
) : DefaultLifecycleObserver {

    /**
     * onStop uses clear() rather than dispose(), which keeps this container usable, so the next
     * onStart can add to it again.
     */
    private val disposables = CompositeDisposable()
    /**
     * These subjects feed clicks, settled swipes and returning reminders to the view model. A
     * PublishSubject drops any item sent while nothing is subscribed.
     */
    private val leftClicks = PublishSubject.create<Unit>()
    private val rightClicks = PublishSubject.create<Unit>()
    private val pageScrolls = PublishSubject.create<Int>()
    private val pendingReminders = PublishSubject.create<String>()
    /**
     * Set when the user agrees to open notification settings. The next onStart sends it and clears
     * it, so it is delivered once.
     */
    private var pendingReminder: String? = null
    private val pageAdapter = PageAdapter()

    override fun onStart(owner: LifecycleOwner) {
        // Without a view, this start wires nothing and the disposables stay empty.
        val root = fragment.view ?: return
        val pages = root.findViewById<RecyclerView>(R.id.previews_pages)
        val left = root.findViewById<View>(R.id.previews_nav_left)
        val right = root.findViewById<View>(R.id.previews_nav_right)
        val layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
        pages.layoutManager = layoutManager
        pages.adapter = pageAdapter
        // attachToRecyclerView throws if an OnFlingListener is already set. The same view survives
        // a stop and start, so the snap helper is attached only the first time.
        if (pages.onFlingListener == null) PagerSnapHelper().attachToRecyclerView(pages)
        // Removing older listeners keeps exactly one listener, so a restart does not report each
        // settled page twice.
        pages.clearOnScrollListeners()
        pages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Example: a swipe from page 0 to page 1 passes through dragging and settling,
                // which are ignored. Only the IDLE state after the snap emits 1, and NO_POSITION
                // is skipped when no page is fully visible.
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position != RecyclerView.NO_POSITION) pageScrolls.onNext(position)
            }
        })
        left.setOnClickListener { leftClicks.onNext(Unit) }
        right.setOnClickListener { rightClicks.onNext(Unit) }
        root.findViewById<View>(R.id.previews_close)?.setOnClickListener { close() }

        val ui = schedulerProvider.ui()
        // The first seven entries draw view model outputs. A selectedPageIndex equal to the fully
        // shown page is not scrolled to, so a swipe echoed back does not jump. An empty dialog
        // value shows nothing. The remaining five entries hand the subjects, plus screen tracking,
        // to the view model, and each returns a Disposable that ends in onStop.
        disposables.addAll(
            viewModel.title.observeOn(ui).subscribe { root.findViewById<TextView>(R.id.previews_title)?.text = it },
            viewModel.pages.observeOn(ui).subscribe { pageAdapter.submit(it) },
            viewModel.selectedPageIndex.observeOn(ui).subscribe { index ->
                if (index != layoutManager.findFirstCompletelyVisibleItemPosition()) pages.scrollToPosition(index)
            },
            viewModel.buttonNavLeftEnabled.observeOn(ui).subscribe { left.isEnabled = it },
            viewModel.buttonNavRightEnabled.observeOn(ui).subscribe { right.isEnabled = it },
            viewModel.reminderToggledToast.mergeWith(viewModel.favoriteToggledToast).observeOn(ui).subscribe { showToast(root, it) },
            viewModel.notificationSettingsDialog.observeOn(ui).subscribe { dialog -> dialog.toNullable()?.let { showDialog(it) } },
            viewModel.buttonNavLeftClicked(leftClicks),
            viewModel.buttonNavRightClicked(rightClicks),
            viewModel.previewPageScrolled(pageScrolls),
            viewModel.pendingReminders(pendingReminders),
            viewModel.subscribeScreenTrack()
        )
        // Sent only after viewModel.pendingReminders has subscribed above, since the subject would
        // drop it any earlier. Clearing it first keeps a later start from sending it again, and a
        // null posterId leaves nothing to send.
        pendingReminder?.let {
            pendingReminder = null
            pendingReminders.onNext(it)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Disposes every subscription of this start, including a first-episode load still running,
        // so no handler touches the views while stopped.
        disposables.clear()
    }

    private fun showToast(root: View, toast: ToastViewModel) {
        Snackbar.make(root, toast.message, toast.duration).apply { setAction(toast.ctaText) { dismiss() } }.show()
    }

    private fun showDialog(dialog: NotificationSettingsDialog) {
        // A detached fragment has no context, so no dialog is shown. The dismiss listener runs
        // after either button or a cancel, and it calls the NotificationSettingsDialog's own
        // dismiss callback.
        val context = fragment.context ?: return
        AlertDialog.Builder(context)
            .setTitle(dialog.title)
            .setMessage(dialog.message)
            .setPositiveButton(dialog.positiveButtonText) { _, _ ->
                pendingReminder = dialog.posterId
                // Leaving for settings normally stops the fragment. The id saved just above is
                // then re-sent by the next onStart.
                context.startActivity(NotificationSettingsIntentFactory().create(context))
            }
            .setNegativeButton(dialog.negativeButtonText, null)
            .setOnDismissListener { dialog.dismiss() }
            .show()
    }

    private fun play(action: PlayAction) {
        // Only PlayFirstEpisode loads anything, and PageHolder hides the play button for every
        // other action.
        if (action !is PlayAction.PlayFirstEpisode) return
        // Loads on the IO scheduler and returns on the UI one. On success it requests playback and
        // closes the screen; a failure is only logged and the screen stays open.
        disposables.add(
            videoLoader.loadVideo(LoadFirstEpisodeOfSeries(action.showId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ video ->
                    videoSessionInteractor.requestPlayback(video)
                    close()
                }, { Timber.e(it, "The first episode of %s could not be loaded", action.showId) })
        )
    }

    /**
     * Does nothing unless the fragment is a DialogFragment. The state-loss variant does not throw
     * when the fragment's state is already saved.
     */
    private fun close() {
        (fragment as? DialogFragment)?.dismissAllowingStateLoss()
    }

    private inner class PageAdapter : RecyclerView.Adapter<PageHolder>() {
        private var pages: List<PreviewPageViewModel> = emptyList()

        fun submit(newPages: List<PreviewPageViewModel>) {
            pages = newPages
            notifyDataSetChanged()
        }

        override fun getItemCount() = pages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_preview_page, parent, false))

        override fun onBindViewHolder(holder: PageHolder, position: Int) = holder.bind(pages[position])
    }

    private inner class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(R.id.preview_background)
        private val logo: ImageView = view.findViewById(R.id.preview_logo)
        private val title: TextView = view.findViewById(R.id.preview_title)
        private val availability: TextView = view.findViewById(R.id.preview_availability)
        private val description: TextView = view.findViewById(R.id.preview_description)
        private val playButton: Button = view.findViewById(R.id.preview_play)
        private val reminderButton: Button = view.findViewById(R.id.preview_reminder)
        private val favoriteButton: Button = view.findViewById(R.id.preview_favorite)

        fun bind(page: PreviewPageViewModel) {
            // Non-blank landscape art wins, otherwise portrait is used. Example: landscapeImage ""
            // with portraitImage "p.jpg" loads p.jpg; if both are blank, nothing is loaded.
            val art = page.landscapeImage?.takeIf { it.isNotBlank() } ?: page.portraitImage
            if (art.isNotBlank()) PicassoProvider.with(image.context).load(art).into(image)
            logo.isVisible = !page.logo.isNullOrBlank()
            page.logo?.takeIf { it.isNotBlank() }?.let { PicassoProvider.with(logo.context).load(it).into(logo) }
            logo.contentDescription = page.title
            title.text = page.title
            availability.text = page.availabilityText
            description.text = page.description

            playButton.isVisible = page.action is PlayAction.PlayFirstEpisode
            playButton.setOnClickListener { play(page.action) }

            // Holders are recycled, so every branch sets visibility: None hides the button and
            // bindToggle shows it again. Reminder labels come from string resources, favourite
            // labels from the toggle's title.
            when (val reminder = page.reminderToggle) {
                ReminderToggle.None -> reminderButton.isVisible = false
                is ReminderToggle.On -> bindToggle(reminderButton, itemView.context.getString(R.string.reminder_set), reminder.toggle)
                is ReminderToggle.Off -> bindToggle(reminderButton, itemView.context.getString(R.string.remind_me), reminder.toggle)
            }
            when (val favorite = page.favoriteToggle) {
                FavoriteToggle.None -> favoriteButton.isVisible = false
                is FavoriteToggle.On -> bindToggle(favoriteButton, favorite.title, favorite.toggle)
                is FavoriteToggle.Off -> bindToggle(favoriteButton, favorite.title, favorite.toggle)
            }
        }

        private fun bindToggle(button: Button, label: String, toggle: () -> Unit) {
            button.isVisible = true
            button.text = label
            button.setOnClickListener { toggle() }
        }
    }
}
