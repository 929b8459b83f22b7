/*
 * Keeps per-identifier Taboola state in memory: classic pages, compose units, initialization
 * flags, the last dark mode and a Compose height state, all keyed by the same instance identifier.
 * Callers get or create a page, store its unit and mark the placement initialized. A dark mode
 * change is detected against the recorded value and clears only the initialized flag. The init
 * block hands each TaboolaStaleManager.cache emission to StaleEntryCollector, which calls
 * removeInstanceFromCache to drop every entry for a stale identifier.
 */
package com.cyrolio.bauermobileshared.advertisment.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.cyrolio.bauermobileshared.cache.TaboolaStaleManager
import com.taboola.android.TBLClassicComposeUnit
import com.taboola.android.TBLClassicPage
import com.taboola.android.Taboola
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

//Singleton basically
object TaboolaCache {
    private val classicPages = mutableMapOf<String, TBLClassicPage>()
    private val classicUnits = mutableMapOf<String, TBLClassicComposeUnit>()
    private val initializedPlacements = mutableSetOf<String>()
    private val darkModeStates = mutableMapOf<String, Boolean>()

    fun getOrCreateClassicPage(instanceIdentifier: String, pageUrl: String, pageType: String): TBLClassicPage {
        // Only the first call for an identifier creates a page; later calls return the cached page
        // and ignore any new pageUrl and pageType.
        return classicPages.getOrPut(instanceIdentifier) {
            println("Creating new TBLClassicPage for $instanceIdentifier")
            Taboola.getClassicPage(pageUrl, pageType)
        }
    }

    fun getCachedUnit(instanceIdentifier: String): TBLClassicComposeUnit? {
        return classicUnits[instanceIdentifier]
    }

    fun storeUnit(instanceIdentifier: String, unit: TBLClassicComposeUnit) {
        classicUnits[instanceIdentifier] = unit
        println("Stored unit for key $instanceIdentifier")
    }

    /**
     * Heights are Compose states, so composables that read them recompose when setCachedHeight
     * writes a new value.
     */
    private val heightValues = mutableMapOf<String, MutableState<Int>>()

    // Evicts cached instances whenever the stale manager flags them as stale
    init {
        // Collection starts the first time this object is used and runs on Dispatchers.Main, so
        // evictions happen on the same UI thread as the other calls.
        CoroutineScope(Dispatchers.Main).launch {
            TaboolaStaleManager.cache.collect(StaleEntryCollector)
        }
    }

    /**
     * Returns the same state object on every call for an identifier, creating one at 0 the first
     * time.
     */
    fun getCachedHeight(instanceIdentifier: String): MutableState<Int> {
        return heightValues.getOrPut(instanceIdentifier) {
            mutableIntStateOf(0)
        }
    }

    fun setCachedHeight(instanceIdentifier: String, height: Int) {
        // An existing state is updated in place so that holders of it see the new height; a new
        // state is stored only when none exists.
        val state = heightValues[instanceIdentifier]
        if (state != null) {
            state.value = height
        } else {
            heightValues[instanceIdentifier] = mutableStateOf(height)
        }
    }

    fun isInitialized(instanceIdentifier: String): Boolean {
        return initializedPlacements.contains(instanceIdentifier)
    }

    fun markInitialized(instanceIdentifier: String) {
        initializedPlacements.add(instanceIdentifier)
        println("Marked $instanceIdentifier as initialized")
    }

    fun hasDarkModeChanged(instanceIdentifier: String, currentDarkMode: Boolean): Boolean {
        // Returns false when nothing is recorded yet, so the first check never reports a change;
        // recorded true with current false gives true.
        return darkModeStates[instanceIdentifier]?.let { it != currentDarkMode } ?: false
    }

    fun updateDarkModeState(instanceIdentifier: String, isDarkMode: Boolean) {
        darkModeStates[instanceIdentifier] = isDarkMode
        println("Updated dark mode state for $instanceIdentifier to $isDarkMode")
    }

    /**
     * Clears only the initialized flag; the page, unit, height and dark mode entries stay cached.
     */
    fun resetInitializationForDarkModeChange(instanceIdentifier: String) {
        initializedPlacements.remove(instanceIdentifier)
    }

    fun removeInstanceFromCache(instanceIdentifier: String) {
        classicPages.remove(instanceIdentifier)
        classicUnits.remove(instanceIdentifier)
        initializedPlacements.remove(instanceIdentifier)
        darkModeStates.remove(instanceIdentifier)
        heightValues.remove(instanceIdentifier)

        // Runs once for each identifier evicted, after all five collections have dropped it.
        TaboolaStaleManager.removeStaleEntries()
    }
}
