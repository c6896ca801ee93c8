/*
 * Walks a throwable's chain of causes: getThrowableList collects the throwable and each successive
 * cause. The extensions read that list for the innermost cause, or for the outermost entry whose
 * class is the given class or a subclass.
 */
package com.privoza.delta.common.util

fun Throwable.getRootCause(): Throwable = getThrowableList(this).last()

fun <T : Throwable> Throwable.hasErrorType(errorClass: Class<T>): Boolean {
    if (errorClass.isAssignableFrom(javaClass)) {
        return true
    }

    return getThrowableList(this).any { throwable: Throwable ->
        errorClass.isAssignableFrom(throwable.javaClass)
    }
}

fun <T : Throwable> Throwable.getErrorOrNull(errorClass: Class<T>): T? {
    if (errorClass.isAssignableFrom(javaClass)) {
        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    return getThrowableList(this).firstOrNull { throwable: Throwable ->
        errorClass.isAssignableFrom(throwable.javaClass)
    } as T?
}

private fun getThrowableList(throwable: Throwable): List<Throwable> {
    val list = mutableListOf<Throwable>()
    var cause: Throwable? = throwable

    // Stops at a null cause or a repeated one, so a cyclic chain still ends.
    while (!list.contains(cause) && cause != null) {
        list.add(cause)
        cause = cause.cause
    }

    return list
}
