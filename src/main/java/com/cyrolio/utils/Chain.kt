package com.cyrolio.utils

/**
 * Immutable singly linked list. push puts the new element in front, so walking from head through
 * tail visits the elements newest first. Chains share their tails, so pushing never copies.
 */
sealed class Chain<out T> {
    /**
     * Throws NoSuchElementException on the empty chain, like tail.
     */
    abstract val head: T
    abstract val tail: Chain<T>

    abstract fun isNotEmpty(): Boolean

    private object Empty : Chain<Nothing>() {
        override val head: Nothing get() = throw NoSuchElementException("empty chain")
        override val tail: Chain<Nothing> get() = throw NoSuchElementException("empty chain")

        override fun isNotEmpty(): Boolean = false
    }

    private class Link<out T>(override val head: T, override val tail: Chain<T>) : Chain<T>() {
        override fun isNotEmpty(): Boolean = true
    }

    companion object {
        val empty: Chain<Nothing> = Empty

        operator fun <T> invoke(element: T): Chain<T> = Link(element, Empty)

        fun <T> push(chain: Chain<T>, element: T): Chain<T> = Link(element, chain)
    }
}
