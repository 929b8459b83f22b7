/*
 * Renders one news article as a tappable teaser, framed above and below by dividers: an optional
 * thumbnail beside a text column holding a brand label, the optional title and a "Read More" arrow
 * prompt. Touch taps on the inner row and the accessibility click action both pass the same
 * article to the caller's callback. The outer column replaces all child semantics with one
 * description and one click action, so screen readers treat the whole teaser as a single element.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.scenes.news.data.NewsItem
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
internal fun SingleTeaser(
    article: NewsItem,
    brandText: String?,
    onNewsItemClick: (NewsItem) -> Unit,
) {
    Column(
        modifier = Modifier.padding(12.dp)
            .clearAndSetSemantics {
                contentDescription = "Artikel-Teaser mit dem Titel ${article.title}"

                // Because clearAndSetSemantics drops the inner row's own click semantics, this
                // action repeats the row's callback so assistive services can still open the
                // article.
                onClick(label = "Artikel öffnen") {
                    onNewsItemClick(article)
                    // Returning true reports the action as handled.
                    true
                }
            },
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        Divider(
            modifier = Modifier.height(1.dp)
                .padding(horizontal = 40.dp),
            color = Theme.neutralMedium,
        )

        // Only this row reacts to touch; the dividers and the outer 12dp padding do not.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp)
                .clickable { onNewsItemClick(article) },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,

            ) {
            // Without an imageUrl no thumbnail is drawn, but the 10dp spacer below still renders,
            // so the text column stays indented.
            article.imageUrl?.let {
                Thumbnail(article.imageUrl)
            }

            Spacer(modifier = Modifier.width(10.dp))

            Column(
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // A null brandText becomes an empty string, so the label line keeps its place in
                // the column instead of disappearing.
                Text(
                    text = brandText.orEmpty(),
                    color = Theme.accentDefault,
                    fontSize = 8.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = Fonts.SourceSansPro(),
                    lineHeight = 8.sp,
                )

                // A null title leaves out this text entirely, so the column shrinks to the brand
                // label and the prompt row.
                article.title?.let {
                    Text(
                        text = article.title,
                        color = Theme.neutralDefault,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Fonts.OpenSans(),
                        lineHeight = 20.sp,
                    )
                }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "Read More",
                        color = Theme.accentDefault,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Fonts.SourceSansPro(),
                        lineHeight = 16.sp,
                    )

                    // The empty description adds nothing to speech output; the outer semantics
                    // already cover the teaser.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        tint = Theme.accentDefault,
                    )
                }
            }
        }

        // Matches the top divider so consecutive teasers show a consistent separator.
        Divider(
            modifier = Modifier.height(1.dp)
                .padding(horizontal = 40.dp),
            color = Theme.neutralMedium,
        )
    }
}
