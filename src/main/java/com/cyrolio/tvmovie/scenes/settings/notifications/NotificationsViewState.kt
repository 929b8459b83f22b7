/*
 * Holds immutable view state: a title, two flags and a map keyed by string and boolean pairs, each
 * field defaulting to empty or false.
 */
package com.cyrolio.tvmovie.scenes.settings.notifications

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState

data class NotificationsViewState(
    val title: String = "",
    val notificationsEnabled: Boolean = false,
    val shouldChangeTopics: Boolean = false,
    val availableTopics: Map<Pair<String, Boolean>, String> = emptyMap()
) : BaseViewState()
