/*
 * Carries the screen title and the back and reminder navigation callbacks into the notifications
 * view model.
 */
package com.cyrolio.tvmovie.scenes.settings.notifications

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput

data class NotificationsInput(val title: String = "", val onNavigateBack: () -> Unit, val onNavigateToReminder: () -> Unit) : BaseInput()
