package com.cyrolio.tvmovie.base.ui.views.base

import org.jetbrains.compose.resources.DrawableResource
import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.arrow_left

/**
 * Icons of the design system, each with its drawable.
 */
enum class DesignSystemIcon(val imageResource: DrawableResource) {
    ArrowBack(Res.drawable.arrow_left)
}
