package com.cyrolio.tvmovie.base.logic.viewModel

import android.content.Context
import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrolio.bauermobileshared.managers.LoggerManager
import com.cyrolio.bauermobileshared.network.NetworkAvailabilityManager
import com.cyrolio.tvmovie.base.koin.providers.navigation.NavigationProvider
import com.cyrolio.tvmovie.tracking.agf.AGFTracker
import com.cyrolio.tvmovie.tracking.ga4.GA4Tracker
import dev.jordond.connectivity.Connectivity
import java.io.Serializable
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@OptIn(ExperimentalUuidApi::class)
abstract class BaseViewModel<V : BaseViewState, I : BaseInput>(state: V, private val _input: I) :
  ViewModel(), KoinComponent, Serializable, DefaultLifecycleObserver {
  /**
   * Resolved lazily by Koin on first access.
   */
  val ga4Tracker: GA4Tracker by inject()
  val agfTracker: AGFTracker by inject()

  // View Model UI state
  private val _uiState = MutableStateFlow(state)

  /**
   * Get current state of the VM
   */
  val uiState: StateFlow<V>
    get() = _uiState.asStateFlow()

  val input: I
    get() = _input

  // Current View dependent process state
  private val _viewProcessState = MutableStateFlow(ViewProcessState())

  /**
   * Get current state of the view dependent process
   */
  val viewProcessState = _viewProcessState.asStateFlow()

  private val navigationProvider: NavigationProvider by inject()
  private val networkAvailabilityManager: NetworkAvailabilityManager by inject()
  private var networkUpdatesJob: Job? = null

  /**
   * Must be assigned before first use, or reading it throws.
   */
  lateinit var context: Context

  /**
   * A fresh random id per instance, used as the default AGF asset id.
   */
  val viewModelId = Uuid.random().toString()
  private var _isFirstTimeCreated = true

  val isFirstTimeCreated: Boolean
    get() = _isFirstTimeCreated

  @CallSuper
  override fun onResume(owner: LifecycleOwner) {
    handleNetworkConnectionUpdates()
    // onResume fires on every resume, so this flag limits onFirstTime to the first one. It is
    // cleared before the call, so a throwing onFirstTime is not retried.
    if (_isFirstTimeCreated) {
      _isFirstTimeCreated = false
      onFirstTime()
    }
  }

  /**
   * Override this method to start the first load process. It
   * gets triggered only once during the VM lifetime.
   */
  protected open fun onFirstTime() {}

  /**
   * Tracks a screen view with AGF (when [section] and [segA] are set)
   * and GA4 (when [trackingData] is set).
   */
  open fun trackScreen(
    section: String = "",
    assetid: String = viewModelId,
    segA: String = "",
    trackingInfo: String? = null,
    trackingData: TrackingData? = null
  ) {

    // Only an empty pageUrl is logged. A null pageUrl is not, and GA4 tracking still proceeds in
    // both cases.
    trackingData?.run {
      if (pageUrl?.isEmpty() == true) {
        LoggerManager.log("Page url is missing!!!")
      }
    }

    // AGF needs both values; with the empty defaults nothing is sent to AGF.
    if (section.isNotEmpty() && segA.isNotEmpty()) {
      agfTracker.track(section, assetid, segA)
    }
    trackingData?.let {
      ga4Tracker.trackScreenView(it)
    }
  }

  private fun handleNetworkConnectionUpdates() {
    // Runs in viewModelScope, so collection stops when the view model is cleared.
    if (networkUpdatesJob?.isActive == true) return
    networkUpdatesJob = viewModelScope.launch {
      networkAvailabilityManager.networkConnectionStatus().collect {
        when (it) {
          is Connectivity.Status.Connected -> {
            _viewProcessState.update { it.copy(hasNetwork = true) }
          }

          Connectivity.Status.Disconnected -> {
            _viewProcessState.update { it.copy(hasNetwork = false) }
          }
        }
      }
    }
  }

  /**
   * update may run reduce more than once under concurrent writes, so reduce should have no side
   * effects.
   */
  fun updateState(reduce: (V) -> V) {
    _uiState.update { reduce(it) }
  }

  /**
   * Call this method to trigger "pull up to refresh" indication.
   */
  fun startRefreshing() = _viewProcessState.update { it.copy(isRefreshing = true) }

  private fun stopRefreshing() = _viewProcessState.update { it.copy(isRefreshing = false) }

  /**
   * Call this method whenever you maintain error state.
   * @param message Error message passed to [ViewProcessType.ERROR]
   * @param onBackTapped Optional back action passed to [ViewProcessType.ERROR]
   */
  fun showError(message: String, onBackTapped: (() -> Unit)? = null) {
    LoggerManager.log("Showing error: $message")
    _viewProcessState.update { currentState ->
      currentState.copy(
        type = ViewProcessType.ERROR(message, onBackTapped)
      )
    }
  }

  /**
   * Call this method **ONLY** to dismiss error view.
   */
  fun hideError() {
    // Dismissal leaves the type as ERROR with a null message and also clears isActive.
    _viewProcessState.update { currentState ->
      currentState.copy(
        type = ViewProcessType.ERROR(null),
        isActive = false
      )
    }
  }

  /**
   * Call this method whenever you maintain loading state.
   */
  fun showLoading() {
    _viewProcessState.update { currentState ->
      currentState.copy(
        type = ViewProcessType.LOADING,
        isActive = true
      )
    }
  }

  /**
   * Call this method **ONLY** to dismiss loading view.
   */
  fun hideLoading() {
    // The type stays LOADING here, so only isActive tells shown from hidden. Hiding loading also
    // ends any pull-to-refresh indication.
    _viewProcessState.update { currentState ->
      currentState.copy(
        type = ViewProcessType.LOADING,
        isActive = false
      )
    }
    stopRefreshing()
  }

}
