/*
 * Input passed to the e-paper scene; title falls back to "EPaper".
 */
package com.cyrolio.tvmovie.scenes.epaper

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput

data class EPaperInput(
    val title: String = "EPaper"
) : BaseInput()
