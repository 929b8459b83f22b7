package com.cyrolio.utils

/**
 * The outcome of a computation: either its value or the exception it threw. Try { ... } catches
 * every Exception thrown by the block; Errors are not caught.
 */
sealed class Try<out T> {

    data class Success<out T>(val value: T) : Try<T>()

    data class Failure(val cause: Throwable) : Try<Nothing>()

    /**
     * ifFailure runs with the cause, ifSuccess with the value.
     */
    inline fun <R> fold(ifFailure: (Throwable) -> R, ifSuccess: (T) -> R): R = when (this) {
        is Success -> ifSuccess(value)
        is Failure -> ifFailure(cause)
    }

    /**
     * An exception thrown by action becomes a Failure.
     */
    inline fun <R> map(action: (T) -> R): Try<R> = when (this) {
        is Success -> Try { action(value) }
        is Failure -> this
    }

    /**
     * A Failure is replaced by the Try that action returns for its cause; a Success stays.
     */
    inline fun recoverWith(action: (Throwable) -> Try<@UnsafeVariance T>): Try<T> = when (this) {
        is Success -> this
        is Failure -> action(cause)
    }

    inline fun doOnSuccess(action: (T) -> Unit): Try<T> {
        if (this is Success) action(value)
        return this
    }

    /**
     * The value; a Failure throws its cause.
     */
    fun get(): T = when (this) {
        is Success -> value
        is Failure -> throw cause
    }

    fun getOrNull(): T? = when (this) {
        is Success -> value
        is Failure -> null
    }

    inline fun getOrElse(default: (Throwable) -> @UnsafeVariance T): T = when (this) {
        is Success -> value
        is Failure -> default(cause)
    }

    /**
     * A Failure becomes the empty Option; a Success with a null value does too.
     */
    fun toOption(): Option<T> = Option(getOrNull())

    companion object {
        inline operator fun <T> invoke(block: () -> T): Try<T> = try {
            Success(block())
        } catch (e: Exception) {
            Failure(e)
        }

        fun <T> success(value: T): Try<T> = Success(value)

        fun <T> failure(cause: Throwable): Try<T> = Failure(cause)

        fun <T> toOption(result: Try<T>): Option<T> = result.toOption()

        /**
         * The value, or default for a Failure.
         */
        fun <T> Try<T>.getOrDefault(default: T): T = fold({ default }, { it })
    }
}
