/*
 * Shows saved programs as selectable button rows inside a bordered, rounded card. Each row shows
 * the program's logo and its name. The logo is a remote image when logo metadata exists and the
 * bundled app logo otherwise. Each row reflects the program's isSelected flag and reports taps
 * through the callback. The component holds no state of its own, so a changed selection appears
 * only when the caller recomposes it with an updated list.
 */
package com.cyrolio.tvmovie.scenes.settings.programs.addProgram.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.SubcomposeAsyncImage

import com.cyrolio.tvmovie.base.storage.models.SavableProgram
import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.scenes.settings.notifications.components.SettingsListItem
import com.cyrolio.tvmovie.scenes.settings.notifications.data.SettingsListItemType
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

import org.jetbrains.compose.resources.painterResource

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.logo

/**
 * The caller owns both the list and the reaction to a click, and the same program object is handed
 * back unchanged.
 */
@Composable
fun FilteredPrograms(
    programs: List<SavableProgram>,
    onProgramClicked: (SavableProgram) -> Unit,
) {
    // An empty list returns before anything is composed, so no empty bordered card with its
    // padding and background is drawn.
    if (programs.isEmpty()) {
        return
    }

    // Modifier order matters here. The first padding leaves 12dp outside the card on the start,
    // top and end, and none at the bottom. Clip comes before border and background, so the square
    // background is cut to the 12dp rounded corners. The last 8dp padding insets the rows inside
    // the card, and spacedBy puts 8dp between rows.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 12.dp,
                top = 12.dp,
                end = 12.dp,
                bottom = 0.dp
            )
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, Theme.neutralWeak, RoundedCornerShape(12.dp))
            .background(Theme.surfaceSection)
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        // Each program becomes its own lazy item with no key, so items are identified by their
        // position in the list.
        programs.forEach { program ->
            item {
                // isSelected is read directly from the model on each recomposition, and onClick
                // passes the captured program back to the caller.
                SettingsListItem(
                    listItem = SettingsListItemType.ButtonItem(
                        label = {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(5.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // When logo data exists, its imageId, width and height build the
                                // image URL through MediaProvider. A spinner shows while the image
                                // loads, and Fit scales the image to sit inside the 24dp square
                                // without cropping.
                                program.documentData.logo?.let {
                                    SubcomposeAsyncImage(
                                        model = MediaProvider.getImageUrl(
                                            imageId = it.imageId,
                                            imageWidth = it.width,
                                            imageHeight = it.height
                                        ),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(24.dp)
                                            .clip(RectangleShape),
                                        loading = {
                                            CircularProgressIndicator()
                                        },
                                        contentScale = ContentScale.Fit
                                    )
                                } ?: run {
                                    // A null logo falls back to the bundled logo drawable at the
                                    // same 24dp size, so names line up across rows.
                                    Image(
                                        painter = painterResource(Res.drawable.logo),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(24.dp)
                                            .clip(RectangleShape)
                                    )

                                }

                                // The name sits 5dp after the icon and is centred vertically with
                                // it.
                                Text(
                                    text = program.documentData.name,
                                    color = Theme.neutralDefault,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = Fonts.SourceSansPro()
                                )

                            }
                        },
                        isSelected = program.isSelected,
                        onClick = {
                            onProgramClicked.invoke(program)
                        }
                    )

                )
            }

        }
    }
}
