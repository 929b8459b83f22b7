/*
 * Wraps the program detail list content as a LazyListScope receiver function. The list builder
 * becomes an object that carries every input it needs and can be handed to the list as its
 * content.
 */
package com.cyrolio.tvmovie.scenes.program.detail

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Each constructor argument is forwarded unchanged to
 * ProgramDetailLazyListContentWithStabilizeAnchor, and the class adds no logic of its own.
 */
class ProgramDetailLazyListLambda(
    private val viewModel: ProgramDetailViewModel,
    private val viewState: ProgramDetailViewState,
    private val context: Context,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val isA11yOn: State<Boolean>,
    private val expandableTextSectionPosition: Int,
) : Function1<LazyListScope, Unit> {
    /**
     * Called with the LazyListScope of the list being built, which is passed on as listScope so
     * the content adds its items to that list.
     */
    override fun invoke(listScope: LazyListScope) {
        ProgramDetailLazyListContentWithStabilizeAnchor(
            viewModel = viewModel,
            viewState = viewState,
            context = context,
            scope = scope,
            listState = listState,
            isA11yOn = isA11yOn,
            expandableTextSectionPosition = expandableTextSectionPosition,
            listScope = listScope,
        )
    }
}
