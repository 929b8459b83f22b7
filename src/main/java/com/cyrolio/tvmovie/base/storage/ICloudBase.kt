/*
 * Moves saved broadcasts and programs between StorageManager and a key-value store that subclasses
 * supply, keeping each as a JSON string. Writes go through syncBroadcast and syncPrograms. sync()
 * reads broadcasts and then programs back into StorageManager. Every path checks shouldSync first,
 * so nothing is read or written while it returns false.
 */
package com.cyrolio.tvmovie.base.storage

import com.cyrolio.tvmovie.base.storage.models.SavedBroadcasts
import com.cyrolio.tvmovie.base.storage.models.SavedPrograms
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class ICloudBase: KoinComponent {
	/**
	 * Resolved lazily through Koin on first use, so a Json instance must be registered before any
	 * encode or decode runs.
	 */
	private val json: Json by inject()
	protected abstract fun setArray(array: List<Any?>, forKey: String)
	protected abstract fun getArray(forKey: String): List<Any?>
	protected abstract fun setObject(value: Any, forKey: String)
	protected abstract fun getObject(forKey: String): Any?
	protected abstract fun removeObject(forKey: String)
	protected abstract fun synchronize()

	/* Sync only when iCloud is available and enabled in storage */
	private fun shouldSync(): Boolean {
		// The stored ICLOUD flag defaults to true, so syncing is off only when false has been
		// stored.
		return isICloudEnabled() &&
				StorageManager.getBoolean(StorageManager.StorageKeys.ICLOUD.name, true)
	}

	fun syncBroadcast(savedBroadcasts: SavedBroadcasts) {
		if (shouldSync()) {
			val serialized = json.encodeToString(savedBroadcasts)
			val key = "BROADCASTS"
			this@ICloudBase.setObject(serialized, key)
		}
	}

	private fun setBroadcast() {
		if (shouldSync()) {
			// A stored value that is not a String becomes null through as? and is skipped; only a
			// thrown error, such as malformed JSON, reaches onFailure.
			runCatching {
				(this@ICloudBase.getObject("BROADCASTS") as? String)?.let { value ->
					json.decodeFromString<SavedBroadcasts>(value).let { broadcasts ->
						StorageManager.setBroadcast(favourites = broadcasts)
					}
				}
			}.onFailure {
				println("ICloud sync failed, clearing storage...")
				// Removes both keys, not only the broadcasts key that failed.
				clearICloud()
			}
		}
	}

	fun syncPrograms(programs: SavedPrograms) {
		if (shouldSync()) {
			val key = "PROGRAMS"
			val savedPrograms = json.encodeToString(programs)
			setObject(savedPrograms, key)
		}
	}

	private fun setPrograms() {
		if (shouldSync()) {
			val key = "PROGRAMS"
			runCatching {
				(this@ICloudBase.getObject(key) as? String)?.let { value ->
					json.decodeFromString<SavedPrograms>(value).let { programs ->
						StorageManager.savePrograms(programs.programs)
					}
				}
			}.onFailure {
				println("ICloud sync failed, clearing storage...")
				clearICloud()
			}
		}
	}

	fun clearICloud() {
		removeObject(forKey = "PROGRAMS")
		removeObject(forKey = "BROADCASTS")
	}

	fun sync() {
		println("**** sync, shouldSync: " + shouldSync())
		if (shouldSync()) {
			setBroadcast()
			setPrograms()
		}
	}
}
