package com.cyrolio.utils

/**
 * A value that is either present or absent. Unlike a nullable value it can be held where null
 * is not allowed, for example as the initial value of a LiveData, and an absent value can be
 * cached as such. Option(null) is the empty Option.
 */
sealed class Option<out T> {

    private class Some<out T>(val value: T) : Option<T>() {
        override fun toString(): String = "Option($value)"

        override fun equals(other: Any?): Boolean = other is Some<*> && other.value == value

        override fun hashCode(): Int = value.hashCode()
    }

    private object None : Option<Nothing>() {
        override fun toString(): String = "Option.empty"
    }

    fun getOrNull(): T? = when (this) {
        is Some -> value
        None -> null
    }

    /**
     * ifEmpty runs for the empty Option, ifPresent with the value otherwise.
     */
    inline fun <R> fold(ifEmpty: () -> R, ifPresent: (T) -> R): R {
        val value = getOrNull()
        return if (value == null) ifEmpty() else ifPresent(value)
    }

    inline fun <R> map(action: (T) -> R): Option<R> = fold({ empty }, { Option(action(it)) })

    inline fun <R> flatMap(action: (T) -> Option<R>): Option<R> = fold({ empty }, action)

    /**
     * A value that does not match becomes the empty Option.
     */
    inline fun filter(predicate: (T) -> Boolean): Option<T> = fold({ empty }, { if (predicate(it)) this else empty })

    /**
     * Runs action once with the value, or not at all when empty.
     */
    inline fun forEach(action: (T) -> Unit) {
        getOrNull()?.let(action)
    }

    companion object {
        val empty: Option<Nothing> = None

        operator fun <T> invoke(value: T?): Option<T> = if (value == null) None else Some(value)
    }
}

/**
 * The value, or default when empty.
 */
fun <T> Option<T>.getOrDefault(default: T): T = fold({ default }, { it })
