/*
 * Abstract coordinator base whose subclasses return their screen from start().
 */
package com.cyrolio.tvmovie.base.logic.coordinator

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import java.io.Serializable
import org.koin.core.component.KoinComponent

abstract class BaseCoordinator : Serializable, KoinComponent {
  /**
   * Reading this before it is assigned throws, because it is lateinit.
   */
  lateinit var rootView: BaseScreen

  abstract fun start(): BaseScreen
}
