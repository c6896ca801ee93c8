/*
 * Runs the consent prompt's view logic while applied. It loads the configuration on the io
 * scheduler and, on success, fills the texts, wires both buttons and hides the spinner. A failed
 * load shows an error dialog, and dismissing that dialog pushes into a relay that starts another
 * load. Disposing the returned Disposable ends this loop.
 */
package com.ixnera.international.consent

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.legal.landing.inject.LegalLandingComponent
import com.privoza.delta.network.onscreenerror.OnScreenError
import com.ixnera.international.R
import com.ixnera.international.launch.LaunchViewModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@FragmentScope
class ConsentPromptViewDelegate @Inject constructor(
    private val configRepo: DcgConfigRepository,
    private val fragment: Fragment,
    private val launchViewModel: LaunchViewModel,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val legalLandingBuilder: LegalLandingComponent.Builder
) : Policy {

    /**
     * Emits the failure each time its error dialog is dismissed, and each emission starts a fresh
     * config load in apply.
     */
    private val errorsDismissed = PublishRelay.create<Throwable>()

    override fun apply(): Disposable {
        // requireView throws if the fragment has no view, so apply may only run once the view
        // exists.
        val rootView = fragment.requireView()
        val progressSpinner = rootView.findViewById<View>(R.id.progress_circular)
        val title = rootView.findViewById<TextView>(R.id.title)
        val message = rootView.findViewById<TextView>(R.id.message)
        val detailsButton = rootView.findViewById<TextView>(R.id.btn_details)
        val agreeButton = rootView.findViewById<TextView>(R.id.btn_agree)

        // The seeded Throwable is never shown; it only fires the first load before any dialog
        // exists.
        return errorsDismissed.startWith(Throwable())
            .flatMapMaybe {
                // The dialog is shown first, then the error becomes an empty Maybe. The outer
                // stream therefore never terminates on a failed load and can retry on the next
                // dismissal.
                configRepo.getConfig()
                    .toMaybe()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .doOnError { error -> showErrorDialog(error) }
                    .onErrorResumeNext(Maybe.empty())
            }
            .observeOn(schedulerProvider.ui())
            .subscribe {
                // The loaded config value is ignored here; all texts come from string resources.
                title.text = stringProvider.getString(R.string.gdpr_consent_title)
                message.text = stringProvider.getString(R.string.gdpr_consent_message)

                detailsButton.text = stringProvider.getString(R.string.gdpr_consent_details_button)
                agreeButton.text = stringProvider.getString(R.string.gdpr_consent_agree_button)

                agreeButton.setOnClickListener { launchViewModel.onConsentGranted() }
                detailsButton.setOnClickListener { showLegalLandingPage() }
                // Reached only after a successful load, so on failure the spinner stays visible
                // behind the dialog.
                progressSpinner.visibility = View.GONE
            }
    }

    private fun showErrorDialog(error: Throwable) {
        val onScreenError = OnScreenError("", stringProvider.getString(R.string.iap_error_network), "")
        ErrorDialogFragment.newInstance(onScreenError) { errorsDismissed.accept(error) }
            .show(fragment.childFragmentManager, "ErrorDialogFragment")
    }

    private fun showLegalLandingPage() {
        // Puts a newly built legal landing fragment in the child container and adds the
        // transaction to the back stack, so it can be popped.
        fragment.childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, legalLandingBuilder.build().fragment)
            .addToBackStack(null)
            .commit()
    }
}
