// Stand-in for the KStore file module (io.github.xxfast:kstore-file), which no registry serves: keeps the value as JSON in one file.
package io.github.xxfast.kstore.file

import io.github.xxfast.kstore.KStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.io.buffered
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem
import kotlinx.io.readString
import kotlinx.io.writeString
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

inline fun <reified T : Any> storeOf(file: Path, json: Json = Json): KStore<T> =
    FileStore(file, json, json.serializersModule.serializer())

/**
 * The file is read on the first get and the value kept in memory after that; each set rewrites the
 * file.
 */
@PublishedApi
internal class FileStore<T : Any>(
    private val file: Path,
    private val json: Json,
    private val serializer: KSerializer<T>,
) : KStore<T> {
    private val lock = Mutex()
    private var value: T? = null
    private var isRead = false

    override suspend fun get(): T? = lock.withLock { load() }

    override suspend fun set(value: T?) {
        lock.withLock { save(value) }
    }

    override suspend fun update(operation: (T?) -> T?) {
        lock.withLock {
            save(operation(load()))
        }
    }

    /** The saved value, read from the file the first time; the caller holds the lock. */
    private suspend fun load(): T? {
        if (!isRead) {
            value = withContext(Dispatchers.IO) { read() }
            isRead = true
        }
        return value
    }

    private suspend fun save(value: T?) {
        withContext(Dispatchers.IO) { write(value) }
        this.value = value
        isRead = true
    }

    private fun read(): T? {
        if (!SystemFileSystem.exists(file)) return null
        return SystemFileSystem.source(file).buffered().use { json.decodeFromString(serializer, it.readString()) }
    }

    private fun write(value: T?) {
        if (value == null) {
            SystemFileSystem.delete(file, mustExist = false)
            return
        }
        SystemFileSystem.sink(file).buffered().use { it.writeString(json.encodeToString(serializer, value)) }
    }
}
