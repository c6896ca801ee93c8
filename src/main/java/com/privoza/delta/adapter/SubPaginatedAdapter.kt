package com.privoza.delta.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import com.privoza.delta.commonuilib.PaginatedAdapter
import com.privoza.delta.datamanager.DataManagerImpl
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.PaginationView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * A [PaginatedAdapter] that fetches its next pages itself: when the loading row is bound, the
 * page that the current page's `next` link names is fetched through the network manager and its
 * items are appended. One page request runs at a time; a newer one replaces it.
 */
abstract class SubPaginatedAdapter(
    inflater: LayoutInflater,
    @LayoutRes loadingLayoutId: Int,
    private val networkManager: Single<NetworkManager>
) : PaginatedAdapter(inflater, loadingLayoutId) {

    private var pageRequest: Disposable? = null

    override fun loadNextPage(context: Context?, nextPage: PaginationView?) {
        val nextPageUrl = nextPage?.next
        if (nextPageUrl.isNullOrEmpty()) return
        pageRequest?.dispose()
        pageRequest = networkManager
            .subscribeOn(Schedulers.io())
            .flatMap { it.getItemsList(nextPageUrl) }
            .toObservable()
            .compose(DataManagerImpl.updateVideoCustomFieldsForItems())
            .singleOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ page ->
                updateListItems(context, getDiff(page, true), false)
            }, { e ->
                Timber.e(e, "Unable to load the next page %s", nextPageUrl)
            })
    }
}
