/*
 * Onboarding view model that adds no members, starting the base class from a default state and
 * input.
 */
package com.cyrolio.tvmovie.onboarding

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput
import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState

class MainOnboardingViewModel : BaseViewModel<BaseViewState, BaseInput>(BaseViewState(), BaseInput())
