// Stand-in for the KStore library (io.github.xxfast:kstore), which no registry serves: a stored value read and written as a whole.
package io.github.xxfast.kstore

interface KStore<T : Any> {
    /** The saved value, or null when nothing has been saved. */
    suspend fun get(): T?

    /** Saves the value; null removes what was saved. */
    suspend fun set(value: T?)

    /** Saves what the operation makes of the saved value, with no other write in between. */
    suspend fun update(operation: (T?) -> T?)
}
