/*
 * When the policy is applied, it looks up the sheet's six views once and subscribes to the view
 * model's state. On each new State it rewrites the texts, the visibility and both click listeners.
 * The returned CompositeDisposable holds the state subscription and every follow request started
 * from a click, so disposing it ends them all. Reminder clicks go straight to the view model,
 * which returns nothing to track.
 */
package com.privoza.delta.epg.channels.upcoming

import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.dcgdelta.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import timber.log.Timber

/**
 * Fills the upcoming programme's sheet (R.layout.fragment_epg_upcoming_program) from its view
 * model and wires its follow and reminder buttons.
 */
class EpgUpcomingProgramViewDelegate @Inject constructor(
    private val viewTreeNode: ViewTreeNode,
    private val viewModel: EpgUpcomingProgramViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider
) : Policy {

    override fun apply(): Disposable {
        val disposables = CompositeDisposable()
        // The views are looked up when apply runs, so the layout must already be inflated by then.
        val title = viewTreeNode.requireViewById<TextView>(R.id.epg_upcoming_title)
        val channel = viewTreeNode.requireViewById<TextView>(R.id.epg_upcoming_channel)
        val airTime = viewTreeNode.requireViewById<TextView>(R.id.epg_upcoming_air_time)
        val description = viewTreeNode.requireViewById<TextView>(R.id.epg_upcoming_description)
        val follow = viewTreeNode.requireViewById<Button>(R.id.epg_upcoming_follow)
        val remind = viewTreeNode.requireViewById<Button>(R.id.epg_upcoming_remind)

        // Work is subscribed on the io scheduler and results are observed on the ui scheduler,
        // where the views may be touched.
        viewModel.state
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ state ->
                title.text = state.title
                channel.text = state.channelName
                airTime.text = state.airTime
                description.text = state.description
                // A null or empty description hides the view rather than leaving a blank line.
                description.isVisible = !state.description.isNullOrEmpty()
                follow.isVisible = state.canFavorite
                follow.text = viewModel.favoriteLabel(state.isFavorite)
                // The listeners are replaced on each State, so a click passes the flag from the
                // latest State. For example, once the favourites stream reports the show as
                // followed, a click removes it.
                follow.setOnClickListener {
                    viewModel.toggleFavorite(state.isFavorite)
                        .subscribeOn(schedulerProvider.io())
                        .subscribe({}, { Timber.e(it, "The show could not be followed") })
                        .addTo(disposables)
                }
                remind.isVisible = state.canRemind
                remind.text = viewModel.reminderLabel(state.hasReminder)
                // The reminder label changes only when a new State is emitted. It is not updated
                // directly by the click.
                remind.setOnClickListener { viewModel.toggleReminder(state.hasReminder) }
            }, { Timber.e(it) })
            .addTo(disposables)
        // Disposing this composite also ends any follow requests still running.
        return disposables
    }
}
