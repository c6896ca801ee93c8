/*
 * Shows a showcase call-to-action icon, choosing its image, visibility and opacity from the last
 * bound cta. The view is redrawn both on bind and on every emission of the reminders state,
 * observed on the main thread, so a reminder icon can switch between active and inactive without a
 * new bind. The subscription is added to the caller's CompositeDisposable, so it lives until that
 * container is cleared or disposed.
 */
package com.privoza.delta.home.showcase.experiment.binders.implementations.cta

import android.view.View
import android.widget.ImageView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.view.ShowcaseCtaBinder
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta
import com.privoza.delta.profile.ProfileRemindersInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RedesignedCtaBinder(disposable: CompositeDisposable,
                          private val remindersInteractor: ProfileRemindersInteractor,
                          private val ctaIcon: ImageView) : ShowcaseCtaBinder {

    init {
        disposable.add(remindersInteractor.remindersState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateView()
                })
    }

    /**
     * Last cta passed to bind; kept so reminder-state emissions can redraw with it.
     */
    private var cta: ShowcaseCta? = null

    override fun bind(cta: ShowcaseCta?) {
        this.cta = cta
        updateView()
    }

    private fun updateView() {
        cta.let {
            if (it == null) {
                ctaIcon.visibility = View.GONE
            } else {
                ctaIcon.visibility = View.VISIBLE
                // Faded ctas are drawn at half opacity; the icon branch below may still hide the
                // view.
                ctaIcon.alpha = if (it.faded) {
                    0.5f
                } else {
                    1.0f
                }
                when (it.icon) {
                    ShowcaseCta.Icon.None -> {
                        // None overrides the VISIBLE set above, so a non-null cta can still show
                        // no icon.
                        ctaIcon.visibility = View.GONE
                    }
                    ShowcaseCta.Icon.Lock -> {
                        ctaIcon.visibility = View.VISIBLE
                        ctaIcon.setImageResource(R.drawable.ic_locked)
                    }
                    ShowcaseCta.Icon.Play -> {
                        ctaIcon.visibility = View.VISIBLE
                        ctaIcon.setImageResource(R.drawable.ic_icon_play_redesign)
                    }
                    ShowcaseCta.Icon.Reminder -> {
                        ctaIcon.visibility = View.VISIBLE
                        updateReminderCta()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun updateReminderCta() {
        val houseId = cta?.houseId ?: ""
        // Chooses the active or inactive alert icon from the interactor's current state for this
        // house id.
        if (remindersInteractor.isReminderSet(houseId)) {
            ctaIcon.setImageResource(R.drawable.ic_alert_active_redesign)
        } else {
            ctaIcon.setImageResource(R.drawable.ic_alert_inactive_redesign)
        }
    }
}
