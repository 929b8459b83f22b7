/*
 * Empty serializable base for the state type that BaseViewModel holds in uiState.
 */
package com.cyrolio.tvmovie.base.logic.viewModel

import java.io.Serializable

open class BaseViewState : Serializable
