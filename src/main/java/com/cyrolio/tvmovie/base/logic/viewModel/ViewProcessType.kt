/*
 * Closed set of view states: the singleton LOADING, or ERROR carrying a nullable message and an
 * optional back-tap callback.
 */
package com.cyrolio.tvmovie.base.logic.viewModel

sealed class ViewProcessType {
    data object LOADING : ViewProcessType()
    data class ERROR(val message: String?, val onBackTapped: (() -> Unit)? = null) : ViewProcessType()
}
