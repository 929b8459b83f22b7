/*
 * Names the onboarding steps as a serializable enum, in declaration order.
 */
package com.cyrolio.bauermobileshared.data.onboarding

import kotlinx.serialization.Serializable

@Serializable
enum class OnboardingSteps {
    START,
    CHANNELS,
    TOPICS
}
