package com.cyrolio.tvmovie.scenes.program.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Content of one item of the program detail list. The item scope comes in as a parameter, so an
 * instance is drawn with `content.invoke(this)` inside `item { }`.
 */
interface LazyItemContent {
    @Composable
    fun invoke(scope: LazyItemScope)
}
