/*
 * Holds the allowed embed vendors as a bitmask with one bit per ordinal. Set operations combine
 * masks with and, or and inverse, and each result passes through make, which returns the shared
 * empty or universe instance for zero or the full mask.
 */
package com.cyrolio.pur

data class EmbedPermissions(val vendors: Vendor.Set) {
    fun allows(vendor: Vendor) = vendors.contains(vendor)

    enum class Vendor {
        LONGTAIL, TWITTER, FACEBOOK, INSTAGRAM, PINTEREST;

        // Example: LONGTAIL is 1, TWITTER 2, FACEBOOK 4, INSTAGRAM 8, PINTEREST 16; Long shifts
        // use only the low six bits of the count, so the enum must stay within 64 entries.
        internal val bit get() = 1L shl this.ordinal

        // Immutable set of vendors, stored as a bitmask of vendor ordinals.
        class Set private constructor(private val bits: Long): Iterable<Vendor> {
            val size get() = java.lang.Long.bitCount(bits)
            val isEmpty get() = bits == 0L

            fun contains(vendor: Vendor) = bits and vendor.bit != 0L

            fun containsAll(set: Set) = (bits and set.bits) == set.bits

            fun overlaps(set: Set) = bits and set.bits != 0L

            fun add(vendor: Vendor) = make(bits or vendor.bit)

            fun addAll(set: Set) = make(bits or set.bits)

            fun retainAll(set: Set) = make(bits and set.bits)

            fun remove(vendor: Vendor) = make(bits and vendor.bit.inv())

            fun removeAll(set: Set) = make(bits and set.bits.inv())

            /**
             * Example: for TWITTER and FACEBOOK, mask 6, masking 31 with the inverse of 6 gives
             * 25, which is LONGTAIL, INSTAGRAM and PINTEREST.
             */
            fun complement() = universe.removeAll(this)

            fun filter(predicate: (Vendor) -> Boolean) = Set.from(asSequence().filter { predicate(it) }.asIterable())

            /**
             * Iterates in declaration order, not insertion order.
             */
            fun asSequence() =
                array.asSequence().filter { contains(it) }

            companion object {
                /**
                 * Union of every declared vendor's bit, used as the mask of universe.
                 */
                private val allUsedBits = array.asSequence().fold(0L) { bits, vendor -> bits or vendor.bit }

                val empty = Set(0L)
                val universe = Set(allUsedBits)

                private fun make(bits: Long): Set = when (bits) {
                    0L -> empty
                    allUsedBits -> universe
                    else -> Set(bits)
                }

                operator fun invoke(vararg vendors: Vendor) = from(vendors.asIterable())
                fun from(collection: Iterable<Vendor>) = make(collection.fold(0L) { bits, vendor -> bits or vendor.bit })
            }

            override fun iterator() = asSequence().iterator()

            override fun hashCode() = bits.hashCode()

            /**
             * Equality and hash depend only on the mask, so sets built by different paths compare
             * equal.
             */
            override fun equals(other: Any?) = other is Set && bits == other.bits

            override fun toString() = "Vendor.Set(${asSequence().map { it.name }.joinToString()})"
        }

        companion object {
            private val array = Vendor.values()
        }
    }

    companion object {
        val empty = EmbedPermissions(Vendor.Set.empty)
    }
}
