/*
 * Separates errors that carry HTTP details (HttpErrorItem, which wraps an ErrorItem) from generic
 * ones, and both keep the exception that caused them.
 */
package com.valroto.android.foxkit.core.http.error

sealed class FoxKitErrorItem(val exception: Exception) {
    class HttpErrorItem(val errorItem: ErrorItem, exception: Exception) :
        FoxKitErrorItem(exception)

    class GenericErrorItem(exception: Exception) : FoxKitErrorItem(exception)
}
