package com.cyrolio.bauermobileshared.managers

import com.cyrolio.bauermobileshared.data.onboarding.OnboardingSteps
import com.russhwolf.settings.Settings
import com.russhwolf.settings.serialization.decodeValue
import com.russhwolf.settings.serialization.encodeValue

actual class OnboardingStorageManager {
    enum class StorageKeys{
        ONBOARDING,
        ONBOARDINGSTEP
    }

    actual companion object {
        private lateinit var onboardingSteps: OnboardingSteps
        private val settings = Settings()
        private var onboarding: Boolean = false


        /**
         * Must run before getOnboardStep, which otherwise throws on the uninitialized lateinit.
         * Falls back to START when nothing is stored.
         */
        actual fun initialize() {
            onboardingSteps = settings.decodeValue(
                OnboardingSteps.serializer(),
                StorageKeys.ONBOARDINGSTEP.name ,
                OnboardingSteps.START
            )
        }

        actual fun getOnboardStep(): OnboardingSteps {
          return  onboardingSteps
        }

        actual fun saveOnboardStep(step: OnboardingSteps) {
            // Keeps the cached step matching storage, since getOnboardStep never rereads settings.
            onboardingSteps = step
            settings.encodeValue(OnboardingSteps.serializer(),StorageKeys.ONBOARDINGSTEP.name, step)
        }

        actual fun isOnboarded(): Boolean {
            // Reads storage on every call rather than using the cached field.
            onboarding = getBoolean(StorageKeys.ONBOARDING.name, false)
            return onboarding
        }

        actual fun saveOnboardedStatus(value: Boolean) {
            saveBoolean(StorageKeys.ONBOARDING.name, value)
        }

        actual fun saveBoolean(key: String, value: Boolean) {
            settings.putBoolean(key, value)

        }

        /**
         * A null default is treated as false.
         */
        actual fun getBoolean(key: String, defaultValue: Boolean?): Boolean {
            return settings.getBoolean(key, defaultValue ?: false)
        }

    }

}
