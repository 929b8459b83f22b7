/*
 * View model for the e-paper scene; it starts from an empty EPaperViewState and hides the loading
 * indicator on its first run.
 */
package com.cyrolio.tvmovie.scenes.epaper

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel

class EPaperViewModel(ePaperInput: EPaperInput) : BaseViewModel<EPaperViewState, EPaperInput>(_input = ePaperInput, state = EPaperViewState()) {
    override fun onFirstTime() {
        super.onFirstTime()

        hideLoading()
    }
}
