/*
 * Wraps a Voyager Navigator that is supplied later through setNavigator. It runs a callback after
 * each navigation call and tracks in Compose state whether screens are pushed. Until a navigator
 * is set, calls only run the callback and update the flag.
 */
package com.cyrolio.bauermobileshared.rootNavigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

class NavigatorWrapper {

    private var navigator: Navigator? = null
    var hasPushedScreens: MutableState<Boolean> = mutableStateOf(false)

    fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
    }

    fun pop(executeAfter: () -> Unit) {
        navigator?.pop()
        executeAfter()
        // After popping, canPop decides the flag, which is false when there is no navigator.
        hasPushedScreens.value = navigator?.canPop ?: false
    }

    fun popAll(executeAfter: () -> Unit) {
        navigator?.popAll()
        executeAfter()
        hasPushedScreens.value = false
    }

    fun push(screen: Screen, executeAfter: () -> Unit) {
        navigator?.push(screen)
        executeAfter()
        hasPushedScreens.value = true

    }

    fun getCurrentScreen(): Screen? {
        return navigator?.lastItem
    }
}
