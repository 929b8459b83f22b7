package com.cyrolio.tvmovie.base

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cyrolio.bauermobileshared.data.onboarding.OnboardingSteps
import com.cyrolio.bauermobileshared.managers.OnboardingStorageManager
import com.cyrolio.tvmovie.AppTest
import com.cyrolio.tvmovie.base.koin.cache
import com.cyrolio.tvmovie.base.storage.SettingsManager
import com.cyrolio.tvmovie.base.storage.StorageManager
import com.cyrolio.tvmovie.base.storage.models.DocumentData
import com.cyrolio.tvmovie.base.storage.models.SavableProgram
import com.cyrolio.tvmovie.base.storage.models.defaultPrograms
import com.cyrolio.tvmovie.scenes.settings.notifications.reminder.ReminderType
import kotlinx.coroutines.runBlocking
import kotlinx.io.files.Path
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** What the program keeps on the device: channels, settings, onboarding. */
class StorageTest : AppTest() {

    @Test
    fun serverChannelListIsMergedIntoTheSavedOne() = runBlocking {
        cache = Path(ApplicationProvider.getApplicationContext<Context>().cacheDir.path)
        // Nothing saved: the server's catalogue in the order of defaultPrograms, the defaults selected.
        StorageManager.savePrograms(emptyList())
        StorageManager.initialize()
        val catalogue = StorageManager.getPrograms()
        assertEquals(defaultPrograms.take(3), catalogue.take(3).map { it.documentData.name })
        assertTrue(catalogue.first().isSelected && catalogue.any { !it.isSelected })

        // Saved: ZDF deselected before ARD, and a channel the server no longer has.
        val (ard, zdf) = catalogue
        val saved = listOf(zdf.copy(isSelected = false), ard)
        StorageManager.savePrograms(saved + SavableProgram(DocumentData(999, "Alt")))
        StorageManager.initialize()
        val merged = StorageManager.getPrograms()
        assertEquals(saved, merged.take(2))
        assertEquals(catalogue.map { it.documentData }.toSet(), merged.map { it.documentData }.toSet())
        assertEquals(catalogue.size, merged.size)
        StorageManager.savePrograms(catalogue) // leaves the following tests a started device's list
    }

    @Test
    fun settingsAndOnboardingKeepWhatWasSaved() {
        SettingsManager.isEpgStickyTitle = false
        SettingsManager.reminderOption = ReminderType.MIN_15
        OnboardingStorageManager.saveOnboardStep(OnboardingSteps.TOPICS)
        OnboardingStorageManager.saveOnboardedStatus(true)

        // The next start reads them back.
        SettingsManager.initialize()
        OnboardingStorageManager.initialize()
        assertFalse(SettingsManager.isEpgStickyTitle)
        assertEquals(ReminderType.MIN_15, SettingsManager.reminderOption)
        assertEquals(OnboardingSteps.TOPICS, OnboardingStorageManager.getOnboardStep())
        assertTrue(OnboardingStorageManager.isOnboarded())

        // Back to a new device's values for the tests that follow in this JVM.
        SettingsManager.isEpgStickyTitle = true
        SettingsManager.reminderOption = ReminderType.MIN_10
        OnboardingStorageManager.saveOnboardStep(OnboardingSteps.START)
        OnboardingStorageManager.saveOnboardedStatus(false)
    }
}
