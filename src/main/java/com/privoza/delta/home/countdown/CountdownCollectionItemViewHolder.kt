/*
 * Binds countdown banner items to a view. For each countdown model in a collection, it starts a
 * once-a-minute ticker that rewrites the days, hours and minutes left, loads the background image
 * and sets the headline. It also wires the remind-me and more-info buttons. countdownDate is the
 * state shared between binding and ticking: loadCountdownTimer sets it, and updateTime reads it on
 * every tick and disposes the ticker once the date has passed. The reminder button's look always
 * follows the state read from or written to the reminders interactor.
 */
package com.privoza.delta.home.countdown

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemViewHolder
import com.privoza.delta.home.foundation.viewmodel.CollectionItemsViewModel
import com.privoza.delta.profile.ProfileRemindersInteractor
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The disposable composite is shared, so whoever owns it can clear every ticker this holder
 * started.
 */
class CountdownCollectionItemViewHolder(
    itemView: View,
    val disposable: CompositeDisposable,
    private val remindersInteractor: ProfileRemindersInteractor,
    navControllerProvider: NavControllerProvider,
    private val placeholderDrawable: Drawable?,
    private val fallbackDrawable: Drawable?
) : CollectionItemViewHolder(itemView, navControllerProvider, placeholderDrawable, fallbackDrawable) {

    /**
     * Every view is nullable and only used through safe calls, so a layout missing an id just
     * skips that part.
     */
    private val headline: TextView? = itemView.findViewById(R.id.countdown_headline)
    private val backgroundImage: ImageView? = itemView.findViewById(R.id.countdown_background_image)
    private val daysView: View? = itemView.findViewById(R.id.countdown_days)
    /**
     * The three unit containers reuse the same label ids, so each label is searched inside its own
     * container rather than in itemView.
     */
    private val daysAmountView: TextView? = daysView?.findViewById(R.id.countdown_label)
    private val hoursView: View? = itemView.findViewById(R.id.countdown_hours)
    private val hoursAmountView: TextView? = hoursView?.findViewById(R.id.countdown_label)
    private val minutesView: View? = itemView.findViewById(R.id.countdown_minutes)
    private val minutesAmountView: TextView? = minutesView?.findViewById(R.id.countdown_label)
    private val reminderCtaView: View? = itemView.findViewById(R.id.remind_me_cta)
    private val reminderCtaText: TextView? = itemView.findViewById(R.id.remind_me_cta_text)
    private val reminderCtaIcon: ImageView? = itemView.findViewById(R.id.remind_me_cta_icon)
    private val moreInfoCta: TextView? = itemView.findViewById(R.id.more_info_cta)

    /**
     * Null means updateTime draws nothing, though the ticker keeps running.
     */
    private var countdownDate: Date? = null
    private var timeDisposable: Disposable? = null

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)
        if (viewModel is CollectionItemsViewModel) {
            // All countdown models are applied to the same views in turn, so with several, the
            // last one's values and ticker win.
            viewModel.getCollectionItemViewModels().forEach { collectionItemViewModel ->
                (collectionItemViewModel as? CountdownCollectionItemViewModel)?.run {
                    setupCountdownTimer(this)
                    loadCountdownTimer(this)
                    loadBackgroundImage(this)
                    this@CountdownCollectionItemViewHolder.headline?.text = this.headline
                    setOnClickListeners(this)
                    // A null idForShowCode skips only the reminder state update; the earlier steps
                    // and listeners are already applied.
                    updateReminderCTA(remindersInteractor.isReminderSet(this.idForShowCode ?: return@forEach))
                } ?: run {
                    // Non-countdown models are logged and skipped.
                    Timber.w("Unrecognized viewModel type. Expected: ${CountdownCollectionItemViewModel::class.java.name}, " +
                            "but received: ${collectionItemViewModel::class.java.name}")
                }
            }
        }
    }

    private fun setupCountdownTimer(viewModel: CountdownCollectionItemViewModel) {
        daysView?.findViewById<TextView>(R.id.countdown_description)?.text = itemView.resources.getString(R.string.days_label)
        hoursView?.findViewById<TextView>(R.id.countdown_description)?.text = itemView.resources.getString(R.string.hours_label)
        minutesView?.findViewById<TextView>(R.id.countdown_description)?.text = itemView.resources.getString(R.string.minutes_label)

        // Removing from a CompositeDisposable also disposes the removed item, so a rebound or
        // recycled holder stops its old ticker before starting a new one.
        timeDisposable?.let { disposable.remove(it) }
        // Emits at once and then every 60 seconds. Results are moved to the main thread because
        // updateTime writes to views.
        timeDisposable = Flowable.interval(0, 60, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateTime()
            }
        timeDisposable?.let { disposable.add(it) }
    }

    /**
     * Draws immediately on bind, so the digits are current without waiting for the first tick.
     */
    private fun loadCountdownTimer(viewModel: CountdownCollectionItemViewModel) {
        countdownDate = viewModel.countdownTo
        countdownDate?.run {
            updateTime()
        }
    }

    private fun loadBackgroundImage(viewModel: CountdownCollectionItemViewModel) {
        val resources = itemView.resources
        viewModel.tablet = resources.isTablet()
        backgroundImage?.run {
            // The placeholder shows while loading, and the fallback shows if the load fails.
            PicassoProvider.with(this.context)
                .load(viewModel.imageUri.toString())
                .placeholder(placeholderDrawable)
                .error(fallbackDrawable)
                .into(this)
        }
    }

    private fun setOnClickListeners(viewModel: CountdownCollectionItemViewModel) {
        // Analytics receive the button's current label and the background size, for example
        // "1080x600", or "nullxnull" if the image view is absent.
        reminderCtaView?.setOnClickListener {
            val reminderButtonTitle = reminderCtaText?.text.toString()
            val bgWidth = backgroundImage?.width
            val bgHeight = backgroundImage?.height
            viewModel.sendAnalytics(reminderButtonTitle, "${bgWidth}x$bgHeight")

            // Toggles from the interactor's current state, not from the button's look. With no id,
            // only analytics are sent.
            viewModel.idForShowCode?.run {
                if (remindersInteractor.isReminderSet(this)) {
                    remindersInteractor.removeReminder(this)
                    updateReminderCTA(false)
                } else {
                    remindersInteractor.addReminder(this)
                    updateReminderCTA(true)
                }
            }
        }
        moreInfoCta?.setOnClickListener {
            val infoButtonTitle = moreInfoCta?.text.toString()
            val bgWidth = backgroundImage?.width
            val bgHeight = backgroundImage?.height
            viewModel.sendAnalytics(infoButtonTitle, "${bgWidth}x$bgHeight")
            navigateToTheDetailView(viewModel, null)
        }
    }

    /**
     * Both branches set the same five properties, so a recycled view never keeps the other state's
     * tint, icon or text.
     */
    private fun updateReminderCTA(isReminderSet: Boolean) {
        if (isReminderSet) {
            reminderCtaView?.background?.setTint(ContextCompat.getColor(itemView.context, R.color.countdown_banner_cta_bg_active))
            reminderCtaIcon?.setImageResource(R.drawable.ic_reminder_filled_toolbar)
            reminderCtaIcon?.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.countdown_banner_cta_text_active))
            reminderCtaText?.setTextColor(ContextCompat.getColor(itemView.context, R.color.countdown_banner_cta_text_active))
            reminderCtaText?.text = itemView.resources.getString(R.string.reminder_set)
        } else {
            reminderCtaView?.background?.setTint(ContextCompat.getColor(itemView.context, R.color.countdown_banner_cta_bg_inactive))
            reminderCtaIcon?.setImageResource(R.drawable.ic_reminder)
            reminderCtaIcon?.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.countdown_banner_cta_text_inactive))
            reminderCtaText?.setTextColor(ContextCompat.getColor(itemView.context, R.color.countdown_banner_cta_text_inactive))
            reminderCtaText?.text = itemView.resources.getString(R.string.remind_me)
        }
    }

    private fun updateTime() {
        countdownDate?.run {
            // Milliseconds left until countdownDate.
            val diff = this.time - DateProvider.SYSTEM.now.time
            if (diff < 0) {
                // Once past, the ticker stops and the digits keep their last values. The disposed
                // item stays in the composite until the next setupCountdownTimer removes it.
                timeDisposable?.dispose()
            } else {
                // Example: 90 s left becomes 150 s, shown as 00 00 02 instead of 00 00 01. Exactly
                // one day left becomes one day plus one minute, shown as 01 00 01.
                val diffPlusMinute = diff + TimeUnit.MINUTES.toMillis(1) // add a minute before truncating to whole units
                daysAmountView?.text = String.format("%02d", TimeUnit.MILLISECONDS.toDays(diffPlusMinute))
                // The modulos keep hours at 0 to 23 and minutes at 0 to 59, because the larger
                // unit absorbs the rest. Days are not wrapped, so 100 or more days shows three
                // digits.
                hoursAmountView?.text = String.format("%02d", (TimeUnit.MILLISECONDS.toHours(diffPlusMinute) % 24))
                minutesAmountView?.text = String.format("%02d", (TimeUnit.MILLISECONDS.toMinutes(diffPlusMinute) % 60))
            }
        }
    }
}
