/*
 * Renders a gallery block: a horizontally scrolling row of images, each given a 160 dp height,
 * above a credits line pushed to the right edge. The whole block is hidden from accessibility
 * services.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun GalleryView(images: List<String>, credits: String) {
    // clearAndSetSemantics drops the semantics of every child, so screen readers expose neither
    // the images nor the credits text; hideFromAccessibility also marks the block itself as
    // hidden.
    Column(
        modifier = Modifier
            .padding(top = 25.dp)
            .clearAndSetSemantics { hideFromAccessibility() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        LazyRow {
            // Images are composed lazily as they scroll into view; an empty list composes no
            // images.
            items(images) { image ->
                ImageView(image, Modifier.height(160.dp))
            }
        }


        // fillMaxWidth gives Arrangement.End the full width, so the credits sit at the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = credits,
                color = Theme.neutralStrong,
                fontSize = 14.sp,
                fontFamily = Fonts.SourceSansPro(),
                lineHeight = 20.sp
            )
        }
    }

}
