/*
 * Two step directions, back or forward, for moving through the onboarding.
 */
package com.cyrolio.tvmovie.onboarding

enum class OnboardingDirection {

    PREV,
    NEXT,

}
