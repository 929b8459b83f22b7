/*
 * Persists onboarding progress in a Settings store: the current step and a completed flag. All
 * state sits in the companion, so every instance shares it. initialize must run before
 * getOnboardStep, because the step is a lateinit copy loaded from storage, defaulting to START
 * when nothing is saved. saveOnboardStep updates the copy and storage together, while isOnboarded
 * reads the flag from storage on each call.
 */
package com.cyrolio.bauermobileshared.managers

import com.cyrolio.bauermobileshared.data.onboarding.OnboardingSteps
import com.russhwolf.settings.Settings
import com.russhwolf.settings.serialization.decodeValue
import com.russhwolf.settings.serialization.encodeValue

class OnboardingStorageManager {
    enum class StorageKeys{
        ONBOARDING,
        ONBOARDINGSTEP
    }

    companion object {
        private lateinit var onboardingSteps: OnboardingSteps
        private val settings = Settings()
        private var onboarding: Boolean = false


        fun initialize() {
            onboardingSteps = settings.decodeValue(
                OnboardingSteps.serializer(),
                StorageKeys.ONBOARDINGSTEP.name ,
                OnboardingSteps.START
            )
        }

        fun getOnboardStep(): OnboardingSteps {
          return  onboardingSteps
        }

        fun saveOnboardStep(step: OnboardingSteps) {
            onboardingSteps = step
            settings.encodeValue(OnboardingSteps.serializer(),StorageKeys.ONBOARDINGSTEP.name, step)
        }

        fun isOnboarded(): Boolean {
            onboarding = getBoolean(StorageKeys.ONBOARDING.name, false)
            return onboarding
        }

        fun saveOnboardedStatus(value: Boolean) {
            saveBoolean(StorageKeys.ONBOARDING.name, value)
        }

        fun saveBoolean(key: String, value: Boolean) {
            settings.putBoolean(key, value)

        }

        /**
         * A null default is treated as false.
         */
        fun getBoolean(key: String, defaultValue: Boolean?): Boolean {
            return settings.getBoolean(key, defaultValue ?: false)
        }

    }

}
