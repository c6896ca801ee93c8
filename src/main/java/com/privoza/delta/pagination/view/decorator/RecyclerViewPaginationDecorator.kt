/*
 * Drives paging of a RecyclerView by linking page infos from the model's observable into a doubly
 * linked chain of nodes, which scroll events then walk. On each scroll the direction comes from
 * the LinearLayoutManager, the current node moves one step back or forward, and the first filter
 * that answers true starts loadPage. loadPage fetches the page through the view model and appends
 * it to the adapter. A CountDownLatch joins the two paths: a page info that arrives while the
 * current node is LOADING is held on an io thread until that load ends, is replaced, or 30 seconds
 * pass. tearDown detaches the listener and drops both subscriptions.
 */
package com.privoza.delta.pagination.view.decorator

import android.graphics.PointF
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.util.awaitQuietly
import com.privoza.delta.common.util.dispose
import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo
import com.privoza.delta.pagination.view.adapter.PaginationAdapter
import com.privoza.delta.pagination.view.cache.CacheMediator
import com.privoza.delta.pagination.view.filter.PaginationLoadMoreFilter
import com.privoza.delta.pagination.view.filter.PaginationLoadMoreFilterData
import com.privoza.delta.pagination.viewmodel.PaginationViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import timber.log.Timber

class RecyclerViewPaginationDecorator<D: Any, VM, A, M, F>(
    val model: PaginationDecoratorData<D, VM, A, M, F>
)
        where VM: PaginationViewModel<D>, A: PaginationAdapter<in D>, M: CacheMediator, F: PaginationLoadMoreFilter<M> {

    /**
     * Kept in a field so tearDown removes the same listener instance that init added.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onScrollRecyclerView(recyclerView, dx, dy)
        }
    }

    /**
     * Must be called to stop scroll callbacks and end both Rx subscriptions, including a page
     * request still in flight.
     */
    fun tearDown() {
        model.recyclerView.removeOnScrollListener(onScrollListener)
        currentPaginationPageInfoDisposable.dispose()
        loadNextPageDisposable.dispose()
    }

    /**
     * loadPage replaces it for each load and counts it down when that load succeeds, fails or is
     * superseded; it is read from an io thread while page infos are observed.
     */
    private var countDownLatch: CountDownLatch? = null
    private var currentPaginationPageInfoDisposable: Disposable? = null
    /**
     * Cursor in the page chain; null until the first page info arrives, then moved by
     * getNextNodeToLoad on every scroll.
     */
    private var currentPaginationPageInfoNode: PaginationPageInfoNode? = null
    /**
     * The node of the latest loadPage call, kept so it can be reset to NOT_LOADED if a newer load
     * replaces it while it is still LOADING.
     */
    private var loadingPaginationPageInfoNode: PaginationPageInfoNode? = null
    private var loadNextPageDisposable: Disposable? = null

    /**
     * Kotlin runs initializers in textual order, so this block must stay below the fields; a field
     * with "= null" declared after it would erase the disposable stored here.
     */
    init {
        observeCurrentPaginationPageInfoUpdates()
        model.recyclerView.addOnScrollListener(onScrollListener)
    }


    /**
     * The latch wait runs on an io thread so the main thread is never blocked. After the warning
     * the stream has ended, so later page infos are not linked.
     */
    private fun observeCurrentPaginationPageInfoUpdates() {
        currentPaginationPageInfoDisposable = model.observable
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext {
                // Wait for a page that is still loading before linking the new page info
                if (LoadingState.LOADING == currentPaginationPageInfoNode?.loadingState) {
                    // The wait ends when the latch is counted down or after 30 seconds, whichever
                    // comes first.
                    countDownLatch.awaitQuietly(30L, TimeUnit.SECONDS, "observeCurrentPaginationPageInfoUpdates")
                }
            }
            // The nodes are linked on the main thread, where scrolling moves through them.
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ paginationPageInfo ->
                val newNode = doubleLinkNodes(paginationPageInfo)
                // Only the first page info becomes the current node. Later ones are linked after
                // the current node, as its nextNode.
                if (null == currentPaginationPageInfoNode) {
                    currentPaginationPageInfoNode = newNode
                }
            }, { throwable ->
                Timber.w("Unable to receive the current PaginationPageInfo object reference.")
            })
    }

    /**
     * Example: a first info A with nextPage p2 gives A(prev = null, next = node built from p2),
     * and A becomes current. A second info B gives B(prev = A, next = node built from B's
     * nextPage), and A.nextNode is set to B, replacing the node built from p2.
     */
    private fun doubleLinkNodes(paginationPageInfo: PaginationPageInfo): PaginationPageInfoNode {
        val nextRefId = paginationPageInfo.nextPage
        val nextNode = PaginationPageInfoNode(PaginationPageInfo(nextRefId))

        return PaginationPageInfoNode(paginationPageInfo, prevNode = currentPaginationPageInfoNode, nextNode = nextNode).also {
            nextNode.prevNode = it
            currentPaginationPageInfoNode?.nextNode = it
        }
    }

    /**
     * Runs on every scroll event. getNextNodeToLoad moves the cursor even when no filter asks to
     * load. Filters see the node's real state, or NOT_LOADED when there is no node.
     */
    @VisibleForTesting
    internal fun onScrollRecyclerView(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (null == recyclerView.layoutManager || recyclerView.layoutManager !is LinearLayoutManager) {
            return
        }

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val scrollDirection = getScrollDirection(layoutManager, layoutManager)

        val nextNodeToLoad = getNextNodeToLoad(scrollDirection)
        val nodeLoadingState = nextNodeToLoad?.loadingState ?: LoadingState.NOT_LOADED

        val paginationFilterData = PaginationLoadMoreFilterData(recyclerView, dx, dy, scrollDirection, nextNodeToLoad?.paginationPageInfo, nodeLoadingState)

        // Each filter is checked in turn until one asks for more data
        for (paginationLoadMoreFilter in model.paginationLoadMoreFilters) {

            if (paginationLoadMoreFilter.shouldLoadMore(paginationFilterData)) {
                loadPage(nextNodeToLoad)
                return
            }
        }
    }

    /**
     * The direction is taken from the vector toward the last adapter position, not from dx or dy.
     * For a vertical list, y = -1 gives UP, while y = 1, y = 0 or a null vector gives DOWN.
     * Horizontal lists use x the same way, and any other orientation gives NONE.
     */
    @VisibleForTesting
    fun getScrollDirection(layoutManager: LinearLayoutManager, vectorProvider: RecyclerView.SmoothScroller.ScrollVectorProvider): ScrollDirection {
        val scrollVector: PointF? = vectorProvider.computeScrollVectorForPosition(layoutManager.itemCount - 1)
        return if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
            if ((scrollVector?.x ?: 0F) < 0F) ScrollDirection.LEFT else ScrollDirection.RIGHT

        } else if (RecyclerView.VERTICAL == layoutManager.orientation) {
            if ((scrollVector?.y ?: 0F) < 0F) ScrollDirection.UP else ScrollDirection.DOWN

        } else {
            ScrollDirection.NONE
        }
    }

    /**
     * Moves the cursor one node back for LEFT/UP and one node forward for RIGHT/DOWN, stays put at
     * either end of the chain or for NONE, and returns the cursor. Example: with
     * shouldLoadFirstPage true and the current node NOT_LOADED, firstPageLoaded is false, so the
     * cursor holds on the first page until it is LOADED.
     */
    @VisibleForTesting
    internal fun getNextNodeToLoad(scrollDirection: ScrollDirection): PaginationPageInfoNode? {
        val currentNodeLoadingState = currentPaginationPageInfoNode?.loadingState?: LoadingState.NOT_LOADED
        val shouldLoadFirstPage = model.shouldLoadFirstPage

        val firstPageLoaded = !(shouldLoadFirstPage && LoadingState.LOADED != currentNodeLoadingState)

        if (ScrollDirection.LEFT == scrollDirection || ScrollDirection.UP == scrollDirection) {
            currentPaginationPageInfoNode = if (firstPageLoaded) {
                if (null != currentPaginationPageInfoNode?.prevNode) {
                    currentPaginationPageInfoNode?.prevNode

                } else {
                    currentPaginationPageInfoNode
                }

            } else {
                currentPaginationPageInfoNode
            }

        } else if (ScrollDirection.RIGHT == scrollDirection || ScrollDirection.DOWN == scrollDirection) {
            currentPaginationPageInfoNode = if (firstPageLoaded) {
                if (null != currentPaginationPageInfoNode?.nextNode) {
                    currentPaginationPageInfoNode?.nextNode

                } else {
                    currentPaginationPageInfoNode
                }

            } else {
                currentPaginationPageInfoNode
            }
        }

        return currentPaginationPageInfoNode
    }

    /**
     * A null node, which means no page info has arrived yet, starts nothing.
     */
    private fun loadPage(currentNode: PaginationPageInfoNode?) {
        if (null == currentNode) {
            return
        }

        // The latch is replaced before the state becomes LOADING, so an observer that sees LOADING
        // waits on this load.
        // A still pending earlier load is dropped below, so its node may be requested again and
        // any observer waiting on its latch is released.
        loadingPaginationPageInfoNode?.takeIf { LoadingState.LOADING == it.loadingState }?.loadingState = LoadingState.NOT_LOADED
        loadingPaginationPageInfoNode = currentNode
        countDownLatch?.countDown()
        countDownLatch = CountDownLatch(1)
        currentNode.loadingState = LoadingState.LOADING
        model.paginationAdapter.showLoadingView(true)
        // Disposing the earlier request keeps its result from reaching the adapter after a newer
        // load has begun.
        loadNextPageDisposable.dispose()

        val pageReferenceId = currentNode.paginationPageInfo.refId

        // The page is fetched on an io thread and delivered on the main thread, where the node
        // states and the adapter are changed.
        loadNextPageDisposable = model.paginationViewModel.getPageOfData(pageReferenceId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ dataStatus ->

                if (dataStatus is Status.Success) {
                    currentNode.loadingState = LoadingState.LOADED

                    countDownLatch?.countDown()
                    model.paginationAdapter.showLoadingView(false)

                    // Pages are appended, so their order in the adapter follows the order in which
                    // loads succeed.
                    model.paginationAdapter.updateWithNewPageOfData(dataStatus.model, PaginationAdapter.UpdateOperation.ADD_TO_EXISTING_DATA)

                } else {
                    // Any status other than Success is handled as a failure with a generic
                    // throwable.
                    onErrorLoading(currentNode, Throwable("Unsuccessful attempt to load a new page of data."))
                }
            }, { throwable ->
                onErrorLoading(currentNode, throwable)
            })
    }

    /**
     * Releases any observer waiting on the latch and marks the node ERROR_LOADING, so filters see
     * the failure on the next scroll. Logs the throwable with its message, or the default text
     * when the message or the throwable is null.
     */
    private fun onErrorLoading(currentNode: PaginationPageInfoNode, throwable: Throwable?) {
        countDownLatch?.countDown()
        currentNode.loadingState = LoadingState.ERROR_LOADING
        model.paginationAdapter.showLoadingView(false)

        throwable?.let { throwableNotNull ->
            Timber.e(throwableNotNull, throwableNotNull.message ?: "Unable to load the next page of data for pagination.")

        }?:Timber.e("Unable to load the next page of data for pagination.")
    }

    /**
     * A class designed to retain references to the previous and next items in the chain of pages.
     *
     */
    @VisibleForTesting
    internal data class PaginationPageInfoNode(
        val paginationPageInfo: PaginationPageInfo,
        var loadingState: LoadingState = LoadingState.NOT_LOADED,
        var prevNode: PaginationPageInfoNode? = null,
        var nextNode: PaginationPageInfoNode? = null
    )
}
