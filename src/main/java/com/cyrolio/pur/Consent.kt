/*
 * Represents consent as one of three states: unanswered, refused, or accepted with a string;
 * collected turns true on either answer, given only on acceptance.
 */
package com.cyrolio.pur

sealed class Consent {
    abstract val collected: Boolean
    abstract val given: Boolean
    abstract val string: String

    object UNKNOWN: Consent() {
        override val collected get() = false
        override val given get() = false
        override val string get() = ""
    }

    object REJECTED: Consent() {
        override val collected get() = true
        override val given get() = false
        override val string get() = ""
    }

    data class Accepted(override val string: String): Consent() {
        override val collected get() = true
        override val given get() = true
    }

    companion object {
        val empty: Consent = UNKNOWN

        /**
         * Data-class equality makes any Accepted("") equal to this value.
         */
        val ACCEPTED = Accepted("")
    }
}
