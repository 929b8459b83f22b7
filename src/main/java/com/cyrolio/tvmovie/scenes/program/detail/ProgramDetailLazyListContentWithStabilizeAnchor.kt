/*
 * Adds the detail list's items in one fixed order: movie card, top banner, body paragraphs, bottom
 * banner and Taboola, with a divider between each block. Only the banners and Taboola carry keys,
 * so Compose can keep their state when the paragraphs before them change in count; every other
 * item is identified by its position.
 */
package com.cyrolio.tvmovie.scenes.program.detail

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.cyrolio.tvmovie.scenes.program.data.ProgramDetailParagraph
import kotlinx.coroutines.CoroutineScope

/**
 * Items of the detail list: the movie card, ad slots and spacers around the body paragraphs.
 * Call it only once the detail content has loaded. isA11yOn tells whether a screen reader is on,
 * and expandableTextSectionPosition is the list position that an expanded text paragraph scrolls to.
 */
fun ProgramDetailLazyListContentWithStabilizeAnchor(
    viewModel: ProgramDetailViewModel,
    viewState: ProgramDetailViewState,
    context: Context,
    scope: CoroutineScope,
    listState: LazyListState,
    isA11yOn: State<Boolean>,
    expandableTextSectionPosition: Int,
    listScope: LazyListScope,
) = with(listScope) {
    item {
        ProgramDetailMovieCardItem(viewState, viewModel, context).invoke(this)
    }
    item(content = dividerBelowMovieCard)
    // The suffixes "1" and "10" keep the two banner keys apart from each other and from the
    // Taboola key, which is the bare id; keys must be unique within the list.
    item (key = viewModel.viewModelId+"1") {
        ProgramDetailAdBannerItem(viewModel).invoke(this)
    }
    item(content = dividerBelowTopBanner)
    // A missing content or body yields no paragraphs, so only the fixed items appear.
    // paragraphIndex counts paragraphs alone: paragraph 0 sits at list position 4, after the card,
    // the top banner and two dividers.
    viewState.broadcastDetailContent?.body?.paragraphs.orEmpty().forEachIndexed { paragraphIndex, paragraph ->
        when (paragraph) {
            is ProgramDetailParagraph.Image -> item {
                ProgramDetailImageItem(paragraphIndex, paragraph).invoke(this)
            }

            is ProgramDetailParagraph.TabbedInfo -> item {
                ProgramDetailTabsItem(paragraph).invoke(this)
            }

            is ProgramDetailParagraph.IframeParagraph -> item {
                with(TrailerPlayerItem(paragraph, viewModel, paragraphIndex, viewState)) { invoke() }
            }

            is ProgramDetailParagraph.Text -> {
                item {
                    with(ExpandableParagraphItem(paragraph, scope, listState, isA11yOn, expandableTextSectionPosition)) { invoke() }
                }
            }

            is ProgramDetailParagraph.EpgBroadcastRating -> item {
                RatingItemContent(paragraph).invoke(this)
            }
        }
    }
    item(content = dividerAboveBottomBanner)
    item (key = viewModel.viewModelId+"10") {
        AdBannerItemContent(viewModel).invoke(this)
    }
    item(content = dividerAboveTaboola)
    item(key = viewModel.viewModelId) {
        TaboolaItemContent(listState, viewModel).invoke(this)
    }
}
