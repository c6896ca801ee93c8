/*
 * A Policy whose apply() sets the list up with the injected adapter, loads the page off the main
 * thread and shows it on the UI scheduler. It handles taps from the view model's click stream by
 * opening a link in another app or swapping in the opt-out page. Both subscriptions end when the
 * returned disposable is disposed.
 */
package com.privoza.delta.legal.landing

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.legal.optout.inject.OptOutComponent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import javax.inject.Inject

/** Fills the legal landing page from the config and answers taps on its rows. */
@FragmentScope
class LegalLandingViewDelegate @Inject constructor(
    private val fragment: Fragment,
    private val viewModel: LegalLandingViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val adapter: LegalLandingAdapter,
    private val optOutBuilder: OptOutComponent.Builder,
    private val settingsMetricsEvent: SettingsMetricsEvent
) : Policy {

    override fun apply(): Disposable {
        // requireView throws IllegalStateException unless the fragment's view exists, so apply
        // must run between view creation and destruction.
        val rootView = fragment.requireView()
        val title = rootView.findViewById<TextView>(R.id.legal_landing_title)
        val progress = rootView.findViewById<View>(R.id.legal_landing_progress)
        rootView.findViewById<RecyclerView>(R.id.legal_landing_list).also {
            it.layoutManager = LinearLayoutManager(fragment.requireContext())
            it.adapter = adapter
        }

        val page = viewModel.getPage()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                title.text = it.title
                adapter.setItems(it.items)
                progress.visibility = View.GONE
            }, { error ->
                Timber.e(error, "Legal landing config could not be read")
                // On failure the spinner is still hidden, leaving the title and the list empty.
                progress.visibility = View.GONE
            })
        // The click stream is a PublishRelay, so taps made before this subscription, or after
        // disposal, are dropped.
        val clicks = viewModel.getItemClicks()
            .observeOn(schedulerProvider.ui())
            .subscribe { item ->
                when (item) {
                    is LegalLandingItem.Link -> openLink(item.url)
                    LegalLandingItem.OptOut -> showOptOut()
                }
            }
        return CompositeDisposable(page, clicks)
    }

    private fun openLink(url: String) {
        try {
            // When no app can view the URL, the exception is only logged and the tap does nothing.
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No app opens %s", url)
        }
    }

    /** The opt-out page takes this page's place in the same container, back returns here. */
    private fun showOptOut() {
        settingsMetricsEvent.trackSettingsScreenNotSellInfo()
        // Replaces this fragment in the container it was added with, identified by fragment.id.
        // addToBackStack lets back return here, and commit runs later and throws if the state is
        // already saved.
        fragment.parentFragmentManager.beginTransaction()
            .replace(fragment.id, optOutBuilder.build().fragment)
            .addToBackStack(null)
            .commit()
    }
}
