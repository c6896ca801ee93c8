package com.privoza.delta.commonuilib.entity

/** What a screen shows for data it loads: loading, the data, or the failure. */
sealed class UIState<out T> {
    object Loading : UIState<Nothing>()
    data class Success<out T>(val data: T) : UIState<T>()
    data class Failure(val throwable: Throwable) : UIState<Nothing>()
}
