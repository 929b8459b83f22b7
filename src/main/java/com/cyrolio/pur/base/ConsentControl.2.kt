package com.cyrolio.pur.base

import com.cyrolio.utils.Queue
import java.util.concurrent.atomic.AtomicReference

// Atomically replaces the value with the one computed by [action] and returns the accompanying result.
private fun <T, R> AtomicReference<T>.modify(action: (T) -> Pair<R, T>): R {
    // Retries until the swap wins, so action may run several times and must have no side effects.
    while (true) {
        val current = this.get()
        val (result, next) = action(current)

        // If action returns the same instance, nothing has changed, so it returns without a write.
        if (current === next) {
            return result
        }

        if (this.compareAndSet(current, next)) {
            return result
        }
    }
}

private fun <T : Any> AtomicReference<Queue<T>>.push(event: T): Unit =
        modify { queue -> Unit to Queue.push(queue, event) }

private fun <T: Any> AtomicReference<Queue<T>>.pop(): T? =
        modify { queue ->
            if(queue.isEmpty()) null to queue
            else queue.pop()!!
        }
