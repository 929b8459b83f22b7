/*
 * Renders one broadcast as a rounded, tappable card row: the channel logo on the left, then the
 * title, an optional subtitle, LIVE and category tags, and a start–end time line with a progress
 * bar between the times. Everything comes from parameters, and the card keeps no state of its own.
 * Taps go up through two callbacks: onTapped gets the broadcast's url and text, and
 * onChannelTapped gets the channel's originId as a string. For accessibility, the whole row is one
 * button node with a German description built from the title, channel name and start time.
 */
package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.list.listCard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.SubcomposeAsyncImage
import com.cyrolio.tvmovie.base.ui.style.baseShapes
import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.scenes.home.data.HighlightCategory
import com.cyrolio.tvmovie.scenes.program.data.Channel
import com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.singleBroadcastRow.TagView
import com.cyrolio.tvmovie.theme.Theme
import org.jetbrains.compose.resources.painterResource
import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.placeholder_logo

@Composable
fun ChannelListCard(
    channel: Channel,
    url: String,
    text: String,
    subtitle: String,
    startTime: String,
    endTime: String,
    progress: Double,
    isLive: Boolean,
    category: HighlightCategory?,
    onTapped: (String, String) -> Unit,
    onChannelTapped: (String) -> Unit
) {
    // Modifier order matters: padding comes before clip, so the outer margin stays outside the
    // rounded shape. Clip comes before background, so the surface color gets the large rounded
    // corners.
    Row(modifier = Modifier
        .padding(horizontal = 10.dp)
        .padding(vertical = 5.dp)
        .clip(baseShapes.large)
        .fillMaxWidth()
        .background(color = Theme.surfaceSection)
        .clearAndSetSemantics {
            // clearAndSetSemantics drops the semantics of every child, including the logo's
            // clickable. Screen readers see only this button, so through it they can reach
            // onTapped but not onChannelTapped.
            role = Role.Button
            // With text "Tatort", channel "ARD" and startTime "20:15", this reads: Sendung
            // „Tatort“, läuft auf Kanal ARD, beginnt am ausgewählten Datum um 20:15.
            contentDescription =
                "Sendung „${text}“, läuft auf Kanal ${channel.name}, beginnt am ausgewählten Datum um $startTime."
            // The string is the action label that screen readers announce. Returning true reports
            // the click as handled.
            onClick("Detaillierte Sendeinformationen anzeigen.") {
                onTapped(url, text)
                true
            }
        }, verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier.width(10.dp))
        // The logo URL is built from the logo's imageId with 50 passed as the size, matching the
        // 50.dp box. A channel without a logo passes an empty id instead of null.
        SubcomposeAsyncImage(
            model = MediaProvider.getImageUrlForChannelImage(
                channel.logo?.imageId ?: "",
                50
            ),
            contentDescription = null,
            modifier = Modifier
                .size(50.dp)
                .padding(end = 5.dp, bottom = 5.dp)
                .background(color = Theme.surfaceSection, shape = baseShapes.small)
                .clickable {
                    // The channel is identified upward by originId converted to a string, not by
                    // name.
                    onChannelTapped(channel.originId.toString())
                },
            loading = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(5.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // While the logo loads, a placeholder with the same size, background and click
                    // handler is shown, so tapping the channel works before the image arrives.
                    Image(
                        painter = painterResource(Res.drawable.placeholder_logo),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .size(50.dp)
                            .padding(end = 5.dp, bottom = 5.dp)
                            .background(color = Theme.surfaceSection, shape = baseShapes.small)
                            .padding(10.dp)
                            .clickable {
                                onChannelTapped(channel.originId.toString())
                            })
                }
            },
            contentScale = ContentScale.Fit)

        // The weight lets this column take the width left after the logo and spacers. Its click
        // runs the same onTapped(url, text) as the semantics action.
        Column(
            modifier = Modifier
                .clickable { onTapped(url, text) }
                .weight(0.8f)
                .padding(10.dp), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = text, fontSize = 15.sp, fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(bottom = 2.dp), color = Theme.neutralDefault
            )

            Row(verticalAlignment = Alignment.CenterVertically) {
                // A blank subtitle is skipped entirely, so its 5.dp end padding does not push the
                // tags to the right.
                if (subtitle.isNotBlank()) {
                    Text(
                        text = subtitle, fontSize = 12.sp, fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(end = 5.dp), color = Theme.neutralStrong
                    )
                }
                if (isLive) {
                    TagView("LIVE", null, Theme.accentWeak, Theme.accentDefault)
                }
                // The tag shows the category's name. A null category shows no tag.
                if (category != null) {
                    TagView(
                        category.name,
                        null,
                        Theme.accentDefault,
                        Theme.accentContrast
                    )
                }
            }
            Row(
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 2.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = startTime,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    color = Theme.neutralDefault
                )
                // Exactly 0.0 or 1.0 shows a dash between the times. Any other value, such as
                // 0.45, draws a bar filled to 45 percent.
                if (progress == 0.0 || progress == 1.0) {
                    Text(
                        text = "-",
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        color = Theme.neutralDefault
                    )
                } else {
                    // The weight stretches the bar across the space between the start and end
                    // times, because the row fills the full width.
                    LinearProgressIndicator(
                        modifier = Modifier.weight(0.7f),
                        progress = progress.toFloat(),
                        color = Theme.accentDefault,
                        backgroundColor = Theme.accentWeak
                    )
                }
                Text(
                    text = endTime,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    color = Theme.neutralDefault
                )
            }
        }
        // The trailing spacer matches the leading 10.dp one, so the content is inset evenly from
        // both card edges.
        Spacer(Modifier.width(10.dp))
    }

}
