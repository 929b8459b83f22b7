/*
 * Keeps the user's saved programs and broadcasts in memory and mirrors them into key-value
 * Settings as JSON, alongside a token, subscription timespans and a calendar-permission flag.
 * initialize() must run first: it loads both stored collections and then reconciles the programs
 * with the list returned by the network. Until it runs, readers see empty defaults. Broadcast
 * changes always go through persistBroadcasts, which prunes the map before encoding it. Program
 * and broadcast changes made by the user are also passed to ICloudManager.
 */
package com.cyrolio.tvmovie.base.storage

import co.touchlab.kermit.Logger

import com.cyrolio.bauermobileshared.managers.LoggerManager
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast
import com.cyrolio.tvmovie.base.storage.models.SavableProgram
import com.cyrolio.tvmovie.base.storage.models.SavedBroadcasts
import com.cyrolio.tvmovie.base.storage.models.SavedPrograms
import com.cyrolio.tvmovie.base.storage.models.defaultPrograms
import com.cyrolio.tvmovie.network.NetworkBase
import com.cyrolio.tvmovie.scenes.settings.subscription.models.Timespans
import com.russhwolf.settings.Settings
import com.russhwolf.settings.serialization.decodeValue
import com.russhwolf.settings.serialization.encodeValue

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StorageManager {

    /**
     * Each constant's name is the Settings key, so renaming a constant makes previously stored
     * data unreachable.
     */
    enum class StorageKeys{
        BROADCASTS,
        PROGRAMS,
        ICLOUD,
        CALENDAR_PERMISSION,
        BAUER_PLUS_TOKEN,
        BAUER_PLUS_TIMESPANS
    }

    companion object: KoinComponent {
        /**
         * Both injected values are resolved by Koin lazily, on first access, so a Koin module must
         * provide them before initialize() runs.
         */
        private val networkManager: NetworkBase by inject()
        private val json: Json by inject()
        private val settings: Settings = Settings()

        /**
         * Keyed by broadcast id. Every mutator updates this copy first and then persists it.
         */
        private var favouritesBroadcast: SavedBroadcasts = SavedBroadcasts(mutableMapOf())
        private var savedPrograms: SavedPrograms = SavedPrograms(listOf())

        suspend fun initialize() {
            // Missing keys fall back to empty collections.
            favouritesBroadcast = settings.decodeValue(
                SavedBroadcasts.serializer(),
                StorageKeys.BROADCASTS.name,
                SavedBroadcasts(mutableMapOf())
            )

            savedPrograms = settings.decodeValue(
                SavedPrograms.serializer(),
                StorageKeys.PROGRAMS.name,
                SavedPrograms(listOf())
            )

            // The callback runs only after the network call finishes. If the fetch or the decoding
            // fails it receives null, and the stored programs are left as loaded.
            fetchPrograms { fetchedPrograms ->
                val isStoreEmpty = savedPrograms.programs.isEmpty()

                fetchedPrograms?.let {
                    // Keeps the stored entries, in stored order, whose originId is still offered
                    // remotely, so programs dropped by the server disappear. An empty fetched list
                    // therefore empties the store.
                    savedPrograms = SavedPrograms(savedPrograms.programs.filter { program ->
                        it.any { it.documentData.originId == program.documentData.originId }
                    })

                    // Appends remote programs not yet known. Example: stored [x, y] and fetched
                    // [y, z] become [y] after filtering, then [y, z].
                    fetchedPrograms.forEach {
                        if (savedPrograms.programs.none { program -> program.documentData.originId == it.documentData.originId }) {
                            savedPrograms = savedPrograms.copy(programs = savedPrograms.programs + it)
                        }
                    }

                    // isStoreEmpty was captured before merging, so the default ordering is applied
                    // only when nothing had been stored. The merged list is held in memory only
                    // and reaches Settings on the next savePrograms call.
                    if(isStoreEmpty) {
                        savedPrograms = savedPrograms.copy(programs = sortPrograms(
                            savedPrograms,
                            defaultPrograms
                        ))
                    }
                }
            }
        }

        private fun sortPrograms(programs: SavedPrograms, defaultPrograms: List<String>): List<SavableProgram> {
            // Maps each default entry to its position. With duplicate entries, associate keeps the
            // last index.
            val orderMap = defaultPrograms.withIndex().associate { (index, programId) -> programId to index }

            // The match is on documentData.name. Example: defaults ["A", "B"] with programs C, B,
            // A sort to A (0), B (1), C (Int.MAX_VALUE). Names not in the defaults fall to the
            // end, ordered alphabetically.
            return programs.programs.sortedWith(
                compareBy<SavableProgram> { orderMap[it.documentData.name] ?: Int.MAX_VALUE }
                    .thenBy { it.documentData.name }
            )
        }

        private suspend fun fetchPrograms(onResult: (List<SavableProgram>?) -> Unit) {
            val programResponse = networkManager.fetchPrograms()

            programResponse.onRight {
                try {
                    // A response without "results" decodes as an empty list rather than as null.
                    val programJson = it["results"]?.jsonArray ?: JsonArray(listOf())
                    val contentDecoded: List<SavableProgram> = json.decodeFromJsonElement(
                        ListSerializer(SavableProgram.serializer()),
                        programJson
                    )
                    onResult(contentDecoded)
                }catch (e: Exception) {
                    Logger.i { "Error decoding NewsContent $e" }
                    onResult(null)
                }
            }

            programResponse.onLeft {
                onResult(null)
            }
        }

        fun getPrograms(): List<SavableProgram> {
            return savedPrograms.programs
        }

        /**
         * Replaces the whole list, so callers pass the complete ordered selection.
         */
        fun savePrograms(programs: List<SavableProgram>) {
            this.savedPrograms = this.savedPrograms.copy(programs = programs)
            LoggerManager.log("Will save and encode programs")
            settings.encodeValue(SavedPrograms.serializer(), StorageKeys.PROGRAMS.name, savedPrograms)
            ICloudManager.syncPrograms(savedPrograms)
        }

        fun getFavouriteBroadcasts(): List<SavableBroadcast> {
            return favouritesBroadcast.broadcasts.values.toList().filter {
                it.isFavourite
            }
        }

        fun getBroadcastsSavedInCalendar(): List<SavableBroadcast> {
            return favouritesBroadcast.broadcasts.values.toList().filter {
                it.isAlreadyAddedToCalendar
            }
        }

        fun isBroadcastFavourite(broadcast: SavableBroadcast?): Boolean {
            // Returns false when the broadcast is null or has no stored entry.
            val savedBroadcast = this.favouritesBroadcast.broadcasts[broadcast?.id]
            return savedBroadcast != null && savedBroadcast.isFavourite
        }

        fun toggleBroadcastToFavourites(broadcast: SavableBroadcast) {
            // The stored entry is replaced by the passed broadcast. isFavourite is toggled from the
            // stored value, and the stored calendar flag is carried over.
            this.favouritesBroadcast.broadcasts[broadcast.id]?.let {
                this.favouritesBroadcast.broadcasts[broadcast.id] = broadcast.copy(isFavourite = !it.isFavourite, isAlreadyAddedToCalendar = it.isAlreadyAddedToCalendar)
            } ?: run {
                this.favouritesBroadcast.broadcasts[broadcast.id] = broadcast.copy(isFavourite = true)
            }

            // Persisting prunes entries. Un-favouriting a broadcast that is not in the calendar
            // removes it from the map entirely.
            persistBroadcasts()
            ICloudManager.syncBroadcast(favouritesBroadcast)
        }

        /**
         * Replaces the map wholesale. Unlike the toggles, it does not call ICloudManager.
         */
        fun setBroadcast(favourites: SavedBroadcasts) {
            this.favouritesBroadcast = favourites
            persistBroadcasts()
        }

        private fun persistBroadcasts() {
            // Keeps only entries with at least one flag set, and reassigns the pruned map so
            // memory matches what is written.
            this.favouritesBroadcast =
                this.favouritesBroadcast.copy(broadcasts = this.favouritesBroadcast.broadcasts.filter {
                    it.value.isFavourite || it.value.isAlreadyAddedToCalendar
                }.toMutableMap())

            settings.encodeValue(
                SavedBroadcasts.serializer(),
                StorageKeys.BROADCASTS.name,
                favouritesBroadcast
            )

        }

        fun isBroadcastInCalendar(broadcast: SavableBroadcast?): Boolean {
            val savedBroadcast = this.favouritesBroadcast.broadcasts[broadcast?.id]
            return savedBroadcast != null && savedBroadcast.isAlreadyAddedToCalendar
        }

        /**
         * actionType true marks the broadcast as added to the calendar, and false clears the mark.
         * A cleared entry that is also not a favourite is dropped when persisted.
         */
        fun toggleBroadcastCalendarState(broadcast: SavableBroadcast, actionType: Boolean) {
            this.favouritesBroadcast.broadcasts[broadcast.id]?.let {
                // Whether or not an entry exists, it becomes the passed broadcast with the
                // calendar flag set to actionType. A stored isFavourite is carried over.
                this.favouritesBroadcast.broadcasts[broadcast.id] = broadcast.copy(
                    date = broadcast.date,
                    startTime = broadcast.startTime,
                    endTime = broadcast.endTime,
                    isFavourite = it.isFavourite,
                    isAlreadyAddedToCalendar = actionType
                )
            } ?: run {
                this.favouritesBroadcast.broadcasts[broadcast.id] = broadcast.copy(
                    date = broadcast.date,
                    startTime = broadcast.startTime,
                    endTime = broadcast.endTime,
                    isAlreadyAddedToCalendar = actionType
                )
            }

            this@Companion.persistBroadcasts()
            ICloudManager.syncBroadcast(favouritesBroadcast)
        }

        fun setBauerPlusToken(token: String) {
            settings.putString(StorageKeys.BAUER_PLUS_TOKEN.name, token)
        }

        fun clearBauerPlusToken() {
            settings.remove(StorageKeys.BAUER_PLUS_TOKEN.name)
        }

        /**
         * Returns null if no token was set or it was cleared.
         */
        fun getBauerPlusToken(): String? {
            return settings.getStringOrNull(StorageKeys.BAUER_PLUS_TOKEN.name)
        }

        fun setBauerPlusTimespans(timespans: Timespans) {
            settings.encodeValue(Timespans.serializer(), StorageKeys.BAUER_PLUS_TIMESPANS.name, timespans)
        }

        /**
         * Returns an empty Timespans when nothing is stored.
         */
        fun getBauerPlusTimespans(): Timespans {
            return settings.decodeValue(
                Timespans.serializer(),
                StorageKeys.BAUER_PLUS_TIMESPANS.name,
                Timespans(listOf())
            )
        }

        /**
         * Writes an empty value instead of removing the key, which getBauerPlusTimespans reads the
         * same way as an absent key.
         */
        fun clearBauerPlusTimespans() {
            this@Companion.setBauerPlusTimespans(Timespans(listOf()))
        }

        /**
         * Defaults to false. saveCalendarPermission only ever writes true here.
         */
        fun getCalendarPermissionState(): Boolean {
            return getBoolean(StorageKeys.CALENDAR_PERMISSION.name, false)
        }

        fun saveCalendarPermission() {saveBoolean(StorageKeys.CALENDAR_PERMISSION.name, true)}

        fun saveBoolean(key: String, value: Boolean) {settings.putBoolean(key, value)}

        fun getBoolean(key: String, defaultValue: Boolean? = null): Boolean {
            // A null default is treated as false.
            return settings.getBoolean(key, defaultValue ?: false)
        }
    }
}
