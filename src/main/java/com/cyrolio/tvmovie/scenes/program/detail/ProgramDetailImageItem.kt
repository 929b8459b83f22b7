/*
 * Shows one image paragraph as a list item, building its URL from the image id through
 * MediaProvider and hiding it from accessibility services.
 */
package com.cyrolio.tvmovie.scenes.program.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.scenes.news.views.components.ImageView
import com.cyrolio.tvmovie.scenes.program.data.ProgramDetailParagraph

class ProgramDetailImageItem(
    private val index: Int,
    private val paragraph: ProgramDetailParagraph,
) : LazyItemContent {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The paragraph at index 0 renders nothing, so an image in first position yields an empty
        // item.
        if (index != 0) {
            // The cast throws ClassCastException unless the paragraph is an Image, so this item
            // must only be built for Image paragraphs.
            ImageView(
                imageUrl = MediaProvider.getImageUrl((paragraph as ProgramDetailParagraph.Image).image.imageId),
                modifier = Modifier.semantics { hideFromAccessibility() },
            )
        }
    }
}
