/*
 * Lists the three subscription states; ready is false only for UNKNOWN, and subscribed is true
 * only for SUBSCRIBED.
 */
package com.cyrolio.pur

enum class Subscription() {
    UNKNOWN {
        override val ready get() = false
        override val subscribed get() = false
    },

    SUBSCRIBED {
        override val ready get() = true
        override val subscribed get() = true
    },

    UNSUBSCRIBED {
        override val ready get() = true
        override val subscribed get() = false
    };

    abstract val ready: Boolean
    abstract val subscribed: Boolean

    companion object {
        /**
         * The starting value is the one state that is not ready.
         */
        val empty get() = UNKNOWN
    }
}
