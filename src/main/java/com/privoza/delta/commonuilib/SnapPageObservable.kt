package com.privoza.delta.commonuilib

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * Observable class that emits the snapped page position of a [RecyclerView],
 * using the provided [SnapHelper].  The snapping behavior is determined by the
 * provided [SnapOnScrollListener.Behavior] parameter.
 *
 * @param recyclerView The RecyclerView who's scroll state will be observed.
 * @param snapHelper The SnapHelper used determine the nearest snap position.
 * @param behavior The behavior handed to the [SnapOnScrollListener].
 */
internal class SnapPageObservable(
    private val recyclerView: RecyclerView,
    private val snapHelper: SnapHelper,
    private val behavior: SnapOnScrollListener.Behavior
) : Observable<Int>() {

    override fun subscribeActual(observer: Observer<in Int>) {
        // Attaching on each subscribe means snapping starts only once something subscribes to the
        // observable.
        snapHelper.attachToRecyclerView(recyclerView)

        val listener = SnapOnScrollListener(snapHelper, behavior) { position ->
            observer.onNext(position)
        }

        // The observer gets its disposable before the listener is added, so onSubscribe always
        // comes before any onNext from a scroll.
        observer.onSubscribe(ListenerDisposable(listener))
        recyclerView.addOnScrollListener(listener)
    }

    /**
     * MainThreadDisposable calls onDispose on the main thread, so the scroll listener is removed
     * there even when disposal happens elsewhere.
     */
    private inner class ListenerDisposable(private val listener: SnapOnScrollListener) : MainThreadDisposable() {
        override fun onDispose() = recyclerView.removeOnScrollListener(listener)
    }
}
