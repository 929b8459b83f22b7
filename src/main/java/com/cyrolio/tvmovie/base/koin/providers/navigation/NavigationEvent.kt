/*
 * Pairs a navigation direction with the view model input it targets; the event and its direction
 * enum are both Serializable.
 */
package com.cyrolio.tvmovie.base.koin.providers.navigation

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput

import java.io.Serializable

data class NavigationEvent (
    val type: NavigationDirection,
    val viewModelInput: BaseInput
) : Serializable {

    enum class NavigationDirection : Serializable {
        PUSH,
        POP,
        PRESENT
    }
}
