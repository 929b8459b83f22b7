/*
 * Holds the topics dialog state, the available topics and the CleverPush status.
 */
package com.cyrolio.tvmovie

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState

data class MainViewState(
    val showTopicsDialog: Boolean = false,
    val availableTopics: Map<Pair<String, Boolean>, String> = mapOf(),
    val cleverPushStatus: Boolean? = null
) : BaseViewState()
