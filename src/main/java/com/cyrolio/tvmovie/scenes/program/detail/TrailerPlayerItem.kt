/*
 * Renders a trailer for an iframe paragraph in a lazy list. It sizes a player from the iframe's
 * aspect ratio and the screen width, and pulls a video id out of the iframe URL's query. Only when
 * that id is non-blank does it show a heading above a VideoPlayer. The view model and item index
 * form the player's cache key, and the view state supplies the page URL passed with the video.
 */
package com.cyrolio.tvmovie.scenes.program.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.bauermobileshared.base.getScreenWidth
import com.cyrolio.tvmovie.scenes.program.data.ProgramDetailParagraph
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme
import com.cyrolio.tvmovie.ui.VideoPlayer

class TrailerPlayerItem(
    private val paragraph: ProgramDetailParagraph,
    private val viewModel: ProgramDetailViewModel,
    private val index: Int,
    private val viewState: ProgramDetailViewState
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val screenWidth = getScreenWidth()

        // Throws unless the paragraph is an IframeParagraph.
        val iframe = (paragraph as ProgramDetailParagraph.IframeParagraph).iframe

        // Aspect ratio given as "width/height", falling back to 16:9
        var ratio: Float = 16f / 9f
        // "4/3" yields [4.0, 3.0] and a ratio of about 1.33; anything not parsing to exactly two
        // numbers, or with a zero height, keeps 16:9.
        val ratioParts = iframe.customAspectRatio
            .split("/")
            .mapNotNull { it.trim().toFloatOrNull() }
        if (ratioParts.size == 2 && ratioParts[1] != 0f) {
            ratio = ratioParts[0] / ratioParts[1]
        }

        // A screen width of 360 gives 202.5 at 16:9 and 270 at 4:3, later applied as dp.
        val itemHeight = screenWidth / ratio

        // Takes the first id query parameter's value, so "?a=1&id=abc&b=2" gives "abc"; null when
        // absent.
        val id: String? = Regex("[?&]id=([^&]+)")
            .find(iframe.url)
            ?.groupValues
            ?.getOrNull(1)

        if (id?.isNotBlank() == true) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = "Trailer",
                    fontSize = 22.sp,
                    color = Theme.neutralDefault,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Fonts.OpenSans(),
                    textAlign = TextAlign.Start
                )

                Spacer(modifier = Modifier.height(8.dp))

                VideoPlayer(
                    modifier = Modifier
                        .width(screenWidth.dp)
                        .background(Color.Black)
                        .height(
                            if (itemHeight <= Float.MAX_VALUE && itemHeight > 0) {
                                itemHeight.dp
                            } else {
                                iframe.height.dp
                            }
                        )
                        .clip(RoundedCornerShape(8.dp)),
                    title = "Trailer",
                    id = paragraph.id,
                    url = "https://videos.partner.example/" + id + ".mp4",
                    useCache = false,
                    cacheKey = viewModel.viewModelId to index,
                    pageUrl = "https://www.site.example" + viewState.broadcastDetailContent!!.pageMeta.url
                )
            }
        }
    }

}
