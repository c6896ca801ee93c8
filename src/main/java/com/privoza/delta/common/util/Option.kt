package com.privoza.delta.common.util

/**
 * A value that may be absent, for streams that cannot carry null (RxJava 2).
 */
sealed class Option<out T> {
    data class Some<out T>(val value: T) : Option<T>()

    object None : Option<Nothing>()

    /** The value, or null when absent. */
    fun toNullable(): T? = (this as? Some)?.value

    companion object {
        fun <T> empty(): Option<T> = None

        /** Some of a non-null value, None of null. */
        fun <T : Any> of(value: T?): Option<T> = if (value == null) None else Some(value)
    }
}

/** The value, or what [default] gives when absent. */
inline fun <T> Option<T>.getOrElse(default: () -> T): T = when (this) {
    is Option.Some -> value
    Option.None -> default()
}
