/*
 * Carries the home screen's callback for opening a tapped teaser.
 */
package com.cyrolio.tvmovie.scenes.home

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput
import com.cyrolio.tvmovie.scenes.news.data.Teaser

data class HomeInput(
    val onOpenArticle: (Teaser) -> Unit
): BaseInput()
