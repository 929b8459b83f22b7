package com.cyrolio.tvmovie.ui.settings

import com.google.common.collect.ImmutableList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** Features, each tracked as one bit of a [Set]. */
enum class Feature constructor(val tag: String) {
    CLEVER_PUSH_ALLOWED("cpa"),
    CLEVER_PUSH_SUBSCRIBED("cps");

    /**
     * One bit per ordinal in a Long, so at most 64 entries fit. Shift counts wrap modulo 64, so a
     * 65th entry would reuse bit 1. CLEVER_PUSH_SUBSCRIBED (ordinal 1) gets bit 2.
     */
    internal val bit = 1L shl this.ordinal

    companion object {
        private val mAllFeatures: ImmutableList<Feature> = ImmutableList.copyOf(values())
    }

    @JvmInline
    value class Set(val bits: Long): Iterable<Feature> {
        companion object {
            val empty = Set(0L)

            fun from(fs: Iterable<Feature>) : Set = Set(fs.fold(0L) { acc, f -> acc or f.bit })

            operator fun invoke(vararg fs: Feature) : Set = from(fs.asIterable())
        }

        /**
         * Iterates in declaration order whatever the insertion order, so toString gives "cpa-cps"
         * for both.
         */
        override fun iterator(): Iterator<Feature> = mAllFeatures.asSequence().filter { contains(it) }.iterator()

        override fun toString() = joinToString("-") { it.tag }

        // convenience methods
        operator fun contains(f: Feature) : Boolean = (bits and f.bit) != 0L
        fun add(f: Feature) : Set = Set(bits or f.bit)
        fun addAll(f: Set) : Set = Set(bits or f.bits)
        fun remove(f: Feature) : Set = Set(bits and f.bit.inv())
        fun removeAll(f: Set) : Set = Set(bits and f.bits.inv())
        /**
         * Keeps at most this one feature: the result is either empty or just f.
         */
        fun retain(f: Feature) : Set = Set(bits and f.bit)
        fun retainAll(f: Set) : Set = Set(bits and f.bits)
    }

    object snapshot {
        /** Static set of features. */
        private val mStatic = AtomicLong(0L)

        /** Functions collecting further sets of features. */
        private val mCollectors = CopyOnWriteArrayList<() -> Set>()

        /** Returns the union of all collected features, static and dynamic. */
        fun features() : Set = mCollectors.fold(Set.empty) { acc, fn -> acc.addAll(fn()) }

        init {
            // The static set is a collector like any other, so features() always includes it.
            register { Set(mStatic.get()) } // register self
        }

        /**
         * Add a function to be called on features snapshot.
         * @param fn
         * Function to call; it returns the set of features it handles.
         */
        fun register(fn: () -> Set) {
            mCollectors.add(fn)
        }

        /**
         * Atomically replaces the static features with the result of [fn]
         * and returns the new set.
         */
        fun modify(fn: (Set) -> Set) : Set {
            var bits : Long
            do {
                val expect = mStatic.get()
                // fn may run several times when other threads race, so it must be free of side
                // effects.
                val actual = fn(Set(expect)).bits
                bits = actual
            } while (bits != expect && !mStatic.compareAndSet(expect, actual))
            return Set(bits)
        }
    }
}
