/*
 * Stacks one BulletItem per entry, in list order, in a Column, handing each the same link
 * callback. An empty list yields an empty Column, and the gaps between rows come only from each
 * item's own padding.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import com.cyrolio.tvmovie.scenes.news.data.NewsDetailParagraph

@Composable
fun BulletList(
    items: List<NewsDetailParagraph.BulletListItem>,
    onLinkClick: ((String) -> Unit)? = null,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        items.forEach { item ->
            BulletItem(item = item, onLinkClick = onLinkClick)
        }
    }
}
