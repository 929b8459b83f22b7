package com.cyrolio.tvmovie.scenes.news.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import com.cyrolio.tvmovie.scenes.news.data.NewsDetailItem
import com.cyrolio.tvmovie.scenes.news.data.NewsDetailParagraph
import com.cyrolio.tvmovie.scenes.news.views.components.FullImage
import com.cyrolio.tvmovie.scenes.news.views.components.ImageText

/**
 * The article's header image. Alt text and credit come from the article's first image paragraph
 * (the one marked isFirst); without an imageUrl only the credit line is shown.
 */
@Composable
fun NewsDetailHeaderImage(imageUrl: String?, item: NewsDetailItem) {
    val firstImage = item.paragraphs
        .filterIsInstance<NewsDetailParagraph.Image>()
        .firstOrNull { it.image.isFirst }
        ?.image

    Column(
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = firstImage?.imageAltText ?: ""
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        imageUrl?.let { FullImage(imageUrl = it) }
        firstImage?.imageCredit?.let { ImageText(text = "Foto: $it") }
    }
}
