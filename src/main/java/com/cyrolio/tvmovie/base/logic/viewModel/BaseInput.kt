/*
 * Empty serializable base for the input type that BaseViewModel is parameterized with.
 */
package com.cyrolio.tvmovie.base.logic.viewModel

import java.io.Serializable

open class BaseInput : Serializable
