package com.privoza.delta.common.error;

import com.privoza.delta.common.model.Status;

import io.reactivex.Observable;

/**
 * A view model whose screen state is a stream of statuses, so that views can report or show its
 * errors. Kotlin implementers override getState() as a function.
 */
public interface ErrorReporterViewModel<T> {
    Observable<Status<T>> getState();

    /**
     * The screen its errors are reported from; empty when the screen names none.
     */
    default String getSiteLocation() {
        return "";
    }
}
