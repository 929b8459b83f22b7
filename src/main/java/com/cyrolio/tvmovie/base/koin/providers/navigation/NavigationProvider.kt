/*
 * Wraps a view model input in a PUSH or POP event, prints it to standard output and hands it to
 * the inherited send, which calls the assigned callback synchronously.
 */
package com.cyrolio.tvmovie.base.koin.providers.navigation

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput

open class NavigationProvider : BaseNavigationProvider() {

    open fun push(viewModelInput: BaseInput) {
        println("Pushing view model input $viewModelInput")
        sendNavigationEvent(
            NavigationEvent(
                type = NavigationEvent.NavigationDirection.PUSH,
                viewModelInput = viewModelInput
            )
        )
    }

    /**
     * Open like push, so a subclass can override it; an override that skips the super call sends
     * no event.
     */
    open fun pop(viewModelInput: BaseInput) {
        println("Popping view model: $viewModelInput")
        sendNavigationEvent(
            NavigationEvent(
                type = NavigationEvent.NavigationDirection.POP,
                viewModelInput = viewModelInput
            )
        )
    }
}
