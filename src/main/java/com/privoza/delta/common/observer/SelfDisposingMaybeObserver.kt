package com.privoza.delta.common.observer

import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference

/**
 * A Maybe observer that disposes its subscription once the Maybe ends: with a value, empty, or
 * with an error. Disposing it earlier cancels the subscription.
 */
class SelfDisposingMaybeObserver<T : Any>(
    private val onSuccess: (T) -> Unit,
    private val onError: (Throwable) -> Unit
) : MaybeObserver<T>, Disposable {

    private val upstream = AtomicReference<Disposable>()

    override fun onSubscribe(d: Disposable) {
        DisposableHelper.setOnce(upstream, d)
    }

    override fun onSuccess(t: T) {
        dispose()
        onSuccess.invoke(t)
    }

    override fun onError(e: Throwable) {
        dispose()
        onError.invoke(e)
    }

    override fun onComplete() {
        dispose()
    }

    override fun dispose() {
        DisposableHelper.dispose(upstream)
    }

    override fun isDisposed(): Boolean = upstream.get() === DisposableHelper.DISPOSED
}
