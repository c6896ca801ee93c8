/*
 * Fills the opt-out page each time apply() runs. It attaches the adapter to the list, feeds it the
 * rows that OptOutViewModel emits, and shows the more-info view with a link to the config's
 * privacy page once one arrives. Both subscriptions come back as one Disposable, so disposing it
 * ends them together.
 */
package com.privoza.delta.legal.optout

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.dcgdelta.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Fills the opt-out page while it is started: a switch per analytics partner, and a link to the
 * config's privacy page when it gives one. (The legal landing page reports the page's opening.)
 */
@FragmentScope
class OptOutViewDelegate @Inject constructor(
    private val fragment: Fragment,
    private val viewModel: OptOutViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val adapter: OptOutAdapter,
    private val settingsMetricsEvent: SettingsMetricsEvent
) : Policy {

    override fun apply(): Disposable {
        // requireView and requireContext throw IllegalStateException, so apply() must run while
        // the fragment has its view.
        val rootView = fragment.requireView()
        rootView.findViewById<RecyclerView>(R.id.opt_out_list).also {
            it.layoutManager = LinearLayoutManager(fragment.requireContext())
            it.adapter = adapter
        }
        val moreInfo = rootView.findViewById<View>(R.id.opt_out_more_info)
        val rows = viewModel.getRows()
            .observeOn(schedulerProvider.ui())
            .subscribe(adapter::setRows)
        // An empty Maybe calls neither callback, so the view keeps the visibility its layout gives
        // it and gets no click listener.
        val infoUrl = viewModel.getInfoUrl()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ url ->
                moreInfo.visibility = View.VISIBLE
                moreInfo.setOnClickListener { openLink(url) }
            }, { Timber.e(it, "The privacy page could not be read from the config") })
        return CompositeDisposable(rows, infoUrl)
    }

    private fun openLink(url: String) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No app opens %s", url)
        }
    }
}
