/*
 * Shows a title, a message and two buttons for the reminders step, with the secondary button
 * hidden. Turning reminders on obtains the profile manager on an io thread, calls
 * addFavoritesToReminders on the main thread, then ends the step; a failure to get the manager
 * also ends it, and skip ends it at once.
 */
package com.privoza.delta.onboarding.favorites.notification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.onboarding.foundation.view.fragment.OnboardFragment
import com.squareup.otto.Bus
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * The onboarding step that offers reminders: turning them on makes the profile's favorites
 * reminders; either choice ends the step.
 */
class OnboardNotifFragment : OnboardFragment() {

    @Inject lateinit var dcgConfigRepository: DcgConfigRepository
    /**
     * A Single, so a tap waits for the manager without blocking the main thread.
     */
    @Inject lateinit var profileManager: Single<ProfileManager>
    @Inject lateinit var bus: Bus
    @Inject lateinit var stringProvider: StringProvider

    /**
     * Starts already disposed, so the first dispose call needs no null check.
     */
    private var reminderDisposable = Disposables.disposed()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getAppComponent(context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_onboard_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.onboard_step_title).text = stringProvider.getString(R.string.onboard_notif_title)
        view.findViewById<TextView>(R.id.onboard_step_message).text = stringProvider.getString(R.string.onboard_notif_message)
        view.findViewById<Button>(R.id.onboard_step_primary).apply {
            text = stringProvider.getString(R.string.onboard_notif_turn_on)
            setOnClickListener { turnOnReminders() }
        }
        // The shared step layout has a second action that this step hides.
        view.findViewById<Button>(R.id.onboard_step_secondary).visibility = View.GONE
        view.findViewById<Button>(R.id.onboard_step_skip).apply {
            text = stringProvider.getString(R.string.onboard_step_skip)
            setOnClickListener { completeStep() }
        }
    }

    private fun turnOnReminders() {
        // Cancels a previous tap's pending request, so overlapping taps end the step only once.
        reminderDisposable.dispose()
        reminderDisposable = profileManager
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ manager ->
                manager.addFavoritesToReminders()
                // Reached only after addFavoritesToReminders returns.
                completeStep()
            }, {
                // Without a profile manager the step still ends; reminders stay off.
                Timber.e(it, "Unable to turn on reminders")
                completeStep()
            })
    }

    override fun onDestroyView() {
        // Stops a pending request so completeStep is not called after the view is gone.
        reminderDisposable.dispose()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun getInstance(): OnboardNotifFragment = OnboardNotifFragment()
    }
}
