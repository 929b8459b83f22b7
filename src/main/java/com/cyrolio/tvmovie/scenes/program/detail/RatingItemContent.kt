/*
 * Turns one rating paragraph into a titled list of name and value pairs for the rating section.
 * Missing parts never fail rendering: a null headline becomes an empty title, and null or
 * incomplete ratings are dropped.
 */
package com.cyrolio.tvmovie.scenes.program.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.scenes.program.data.ProgramDetailParagraph
import com.cyrolio.tvmovie.scenes.program.detail.views.RatingSection

class RatingItemContent(private val paragraph: ProgramDetailParagraph) : LazyItemContent {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Precondition: the paragraph must be an EpgBroadcastRating, since any other subtype makes
        // this cast throw.
        val ratingItem = paragraph as ProgramDetailParagraph.EpgBroadcastRating
        val headline = ratingItem.epgBroadcastRating.headline ?: ""
        // Keeps only ratings with both a name and a value, so ratings (A, 5) and (null, 3) yield
        // just A to 5; a null list gives an empty one.
        val list = ratingItem.epgBroadcastRating.ratings?.mapNotNull { rating ->
            val name = rating.name
            val value = rating.value
            if (name != null && value != null) {
                name to value
            } else null
        } ?: listOf()
        RatingSection(
            title = headline,
            ratings = list
        )
    }
}
