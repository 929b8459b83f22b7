package com.cyrolio.utils

/**
 * Immutable first-in first-out queue. Pushed elements collect newest first in mBack; pop takes
 * from mFront and, once mFront is used up, reverses mBack into a new front.
 */
class Queue<out T> private constructor(
    private val mFront: Chain<T>,
    private val mBack: Chain<T>
) {
    fun isEmpty(): Boolean = !mFront.isNotEmpty() && !mBack.isNotEmpty()

    /**
     * The oldest element and the queue without it, or null when the queue is empty. The receiver
     * is left unchanged.
     */
    fun pop(): Pair<T, Queue<T>>? {
        if (mFront.isNotEmpty()) return mFront.head to Queue(mFront.tail, mBack)
        if (!mBack.isNotEmpty()) return null

        var front: Chain<T> = Chain.empty
        var back = mBack
        while (back.isNotEmpty()) {
            front = Chain.push(front, back.head)
            back = back.tail
        }
        return front.head to Queue(front.tail, Chain.empty)
    }

    companion object {
        val empty: Queue<Nothing> = Queue(Chain.empty, Chain.empty)

        /**
         * A new queue with element behind all elements of queue.
         */
        fun <T> push(queue: Queue<T>, element: T): Queue<T> = Queue(queue.mFront, Chain.push(queue.mBack, element))
    }
}
