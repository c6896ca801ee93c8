/*
 * Renders a showcase call-to-action button from a ShowcaseCta and keeps it in step with reminder
 * changes. The constructor subscribes to remindersState and adds that subscription to the caller's
 * CompositeDisposable, so disposing it stops the updates. Each emission re-renders the last bound
 * cta on the main thread. bind stores the cta and renders it at once. Rendering sets visibility,
 * title, fade and icon, then the colours, which follow the reminder state.
 */
package com.privoza.delta.home.showcase.view

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta
import com.privoza.delta.profile.ProfileRemindersInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class DefaultCtaBinder(
    disposable: CompositeDisposable,
    private val remindersInteractor: ProfileRemindersInteractor,
    private val ctaRootView: View,
    private val ctaTextView: TextView,
    private val ctaIcon: ImageView,
    private val stringProvider: StringProvider) : ShowcaseCtaBinder {

    /**
     * This is the last bound cta, and every reminder emission re-renders it. Null hides the whole
     * button.
     */
    private var cta: ShowcaseCta? = null

    init {
        disposable.add(remindersInteractor.remindersState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateView() })
    }

    override fun bind(cta: ShowcaseCta?) {
        this.cta = cta
        updateView()
    }

    /**
     * let captures the current cta so the null check smart-casts it for the branches below.
     */
    private fun updateView() = cta.let { cta ->
        if (cta == null) {
            ctaRootView.visibility = View.GONE
        } else {
            ctaRootView.visibility = View.VISIBLE
            ctaTextView.text = cta.title
            // A faded cta dims both text and icon to half opacity.
            ctaTextView.alpha = if (cta.faded) 0.5f else 1f
            ctaIcon.alpha = if (cta.faded) 0.5f else 1f
            when (cta.icon) {
                ShowcaseCta.Icon.None -> {
                    ctaIcon.visibility = View.GONE
                }
                ShowcaseCta.Icon.Play -> {
                    ctaIcon.visibility = View.VISIBLE
                    ctaIcon.setImageResource(R.drawable.ic_showcase_play)
                }
                ShowcaseCta.Icon.Lock -> {
                    ctaIcon.visibility = View.VISIBLE
                    ctaIcon.setImageResource(R.drawable.ic_locked)
                }
                ShowcaseCta.Icon.Reminder -> {
                    ctaIcon.visibility = View.VISIBLE
                    // For reminders, this overwrites the title set above with reminder text, and
                    // the icon depends on whether a reminder is already set.
                    updateReminderCta()
                }
            }
            // Colours are applied for every icon kind and depend only on whether a reminder is set
            // for the cta's houseId.
            updateCtaColors()
        }
    }

    private fun updateReminderCta() {
        if (remindersInteractor.isReminderSet(cta?.houseId ?: "")) {
            ctaIcon.setImageResource(R.drawable.ic_reminder_filled_toolbar)
            ctaTextView.text = stringProvider.getString(R.string.reminder_set)
        } else {
            ctaIcon.setImageResource(R.drawable.ic_reminder)
            ctaTextView.text = stringProvider.getString(R.string.remind_me)
        }
    }

    private fun updateCtaColors() {
        ctaRootView.context.let { context ->
            if (remindersInteractor.isReminderSet(cta?.houseId ?: "")) {
                context.getColor(R.color.showcase_cta_text_active).let { textColor ->
                    ctaTextView.setTextColor(textColor)
                    ctaIcon.imageTintList = ColorStateList.valueOf(textColor)
                }
                // A set reminder uses the active text colour on a white background. Otherwise the
                // inactive text colour is used on the showcase background colour.
                ctaRootView.background.setTint(context.getColor(R.color.white))
            } else {
                context.getColor(R.color.showcase_cta_text_inactive).let { textColor ->
                    ctaTextView.setTextColor(textColor)
                    ctaIcon.imageTintList = ColorStateList.valueOf(textColor)
                }
                ctaRootView.background.setTint(context.getColor(R.color.showcase_cta_bg))
            }
        }
    }

}
