/*
 * apply() attaches the adapter to the fragment's list, loads rows off the main thread and delivers
 * them on the UI scheduler, and opens each tapped link; one Disposable ends both subscriptions.
 */
package com.privoza.delta.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.VersionUtil
import com.privoza.delta.dcgdelta.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import javax.inject.Inject

/** Fills the about list from the config and the app's version, and opens a tapped link. */
class AboutViewDelegate @Inject constructor(
    private val fragment: Fragment,
    private val viewModel: AboutViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val adapter: AboutAdapter
) : Policy {

    override fun apply(): Disposable {
        // requireView throws if the fragment has no view yet, so apply must run only after the
        // view is created.
        fragment.requireView().findViewById<RecyclerView>(R.id.aboutRecyclerView).also {
            it.layoutManager = LinearLayoutManager(fragment.requireContext())
            it.adapter = adapter
        }
        // On a config error the adapter keeps the rows it already had and the error is only
        // logged.
        val items = viewModel.getItems(VersionUtil.getAppVersion(fragment.requireContext()))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(adapter::setItems) { error -> Timber.e(error, "About config could not be read") }
        val clicks = adapter.getLinkClicks().subscribe { openLink(it.url) }
        return CompositeDisposable(items, clicks)
    }

    private fun openLink(url: String) {
        try {
            // A url that no installed app can handle lands in the catch below and is only logged.
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No app opens %s", url)
        }
    }
}
