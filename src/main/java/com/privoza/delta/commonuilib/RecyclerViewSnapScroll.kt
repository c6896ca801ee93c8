package com.privoza.delta.commonuilib

import androidx.annotation.CheckResult
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import io.reactivex.Observable

/**
 * Returns NO_POSITION when no layout manager is set or the helper finds no snap view.
 * CustomSnapHelper does this at either end of the list.
 */
fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

/**
 * Returns an [Observable] that delivers the page positions of this [RecyclerView] as snapped by
 * [snapHelper], as determined by [behavior].
 *
 * @param behavior when should the page position emit? See the [SnapOnScrollListener] for details.
 * Defaults to [SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL].
 *
 * @see SnapOnScrollListener
 */
@CheckResult
fun RecyclerView.snapPageEvents(snapHelper: SnapHelper, behavior: SnapOnScrollListener.Behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL): Observable<Int> =
    SnapPageObservable(this, snapHelper, behavior)
