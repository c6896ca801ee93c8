/*
 * Holds either a computed value or a caught Throwable, and can be built only through the companion
 * factories because both subclasses are private. runCatching runs a block once and wraps the
 * outcome. Callers then branch on isSuccess or read one side with getOrNull or exceptionOrNull.
 */
package assertk

/**
 * See [kotlin.Result]
 *
 * This exists until https://youtrack.jetbrains.com/issue/KT-32450 is implemented.
 */
@Deprecated("Temporary replacement for kotlin.Result until https://youtrack.jetbrains.com/issue/KT-32450 is fixed.")
public sealed class Result<out T> {

    public val isSuccess: Boolean get() = when (this) {
        is Success -> true
        is Failure -> false
    }

    public companion object {
        public fun <T> success(value: T): Result<T> = Success(value)
        public fun <T> failure(error: Throwable): Result<T> = Failure(error)

        /**
         * Catches every Throwable, Errors included, so the block's failure never propagates and
         * becomes a Failure instead.
         */
        public fun <R> runCatching(block: () -> R): Result<R> {
            return try {
                success(block())
            } catch (e: Throwable) {
                failure(e)
            }
        }
    }

    /**
     * A Success holding null also yields null, so use isSuccess to tell it apart from a Failure.
     */
    public fun getOrNull(): T? = when (this) {
        is Success -> this.value
        is Failure -> null
    }

    public fun exceptionOrNull(): Throwable? = when (this) {
        is Success -> null
        is Failure -> this.error
    }

    private data class Success<out T>(val value: T) : Result<T>() {
        override fun toString(): String = "Success($value)"
    }

    private data class Failure<out T>(val error: Throwable) : Result<T>() {
        override fun toString(): String = "Failure($error)"
    }
}
