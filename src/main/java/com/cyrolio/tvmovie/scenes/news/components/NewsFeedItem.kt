/*
 * Renders one news entry as a rounded card row with an optional thumbnail and the title. A
 * trailing delete icon button appears only when a delete callback is given. Corner rounding is set
 * per edge so consecutive items can share one rounded outline. Tapping the row reports the item
 * through onNewsItemClick, and the icon button reports it through onIconClick instead.
 */
package com.cyrolio.tvmovie.scenes.news.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.scenes.news.data.NewsItem
import com.cyrolio.tvmovie.theme.Theme
import org.jetbrains.compose.resources.painterResource
import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.delete_icon

@Composable
fun NewsFeedItem(
    newsItem: NewsItem,
    modifier: Modifier = Modifier,
    roundTop: Boolean = true,
    roundBottom: Boolean = true,
    onNewsItemClick: (NewsItem) -> Unit,
    onIconClick: ((NewsItem) -> Unit)? = null
) {
    // Each flag picks 12dp or square corners for its edge; for example roundTop = true and
    // roundBottom = false gives 12dp top corners and flat bottom corners.
    val topShape = if (roundTop) 12.dp else 0.dp
    val bottomShape = if (roundBottom) 12.dp else 0.dp

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = Theme.surfaceSection,
                shape = RoundedCornerShape(
                    topStart = topShape,
                    topEnd = topShape,
                    bottomEnd = bottomShape,
                    bottomStart = bottomShape,
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes before clickable, so the 12dp inset on top, bottom and start lies outside
        // the click area; end padding is 0 so the icon button's own padding sets the right margin.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 12.dp,
                    bottom = 12.dp,
                    start = 12.dp,
                    end = 0.dp
                )
                .clickable { onNewsItemClick(newsItem) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // A null imageUrl skips the thumbnail, but the spacer below still renders, placing the
            // title 24dp from the card's start edge (12dp padding plus 12dp spacer).
            newsItem.imageUrl?.let {
                // URLs that already point to an image path are used as-is
                if (it.contains("/images")) {
                    Thumbnail(imageUrl = newsItem.imageUrl)
                } else {
                    // Values without that path segment go through MediaProvider.getImageUrl to
                    // build the URL the thumbnail loads.
                    Thumbnail(imageUrl = MediaProvider.getImageUrl(it))
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            newsItem.title?.let {
                // With an icon the title takes weight 1f, so it shrinks to leave room for the
                // button; without one it fills the remaining width.
                Title(
                    modifier = if (onIconClick != null) Modifier.weight(1f) else Modifier.fillMaxWidth(),
                    text = newsItem.title
                )
            }
            onIconClick?.let {
                IconButton(
                    onClick = {
                        onIconClick(newsItem)
                    },
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                ) {
                    Icon(
                        painter = painterResource(Res.drawable.delete_icon),
                        contentDescription = "Löschen",
                        tint = Theme.neutralDefault
                    )
                }
            }
        }
    }
}
