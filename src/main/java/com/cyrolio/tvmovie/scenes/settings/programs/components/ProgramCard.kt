/*
 * Draws one saved program as a row inside a settings card, meant for a reorderable list: a drag
 * handle, the program's logo or a default logo, its name and a delete icon. The composable extends
 * ReorderableCollectionItemScope, so it can only be called inside a reorderable item, which
 * supplies the draggableHandle modifier. The context is used only for the short vibration when a
 * drag starts and ends. Removal is left to the caller: onRemoveProgram receives the same program
 * object the card was built from.
 */
package com.cyrolio.tvmovie.scenes.settings.programs.components

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.SubcomposeAsyncImage
import com.cyrolio.tvmovie.base.storage.models.SavableProgram
import com.cyrolio.tvmovie.base.utils.triggerShortVibration
import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.scenes.settings.notifications.components.SettingsCard
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme
import org.jetbrains.compose.resources.painterResource
import sh.calvin.reorderable.ReorderableCollectionItemScope
import tvmovie.composeapp.generated.resources.delete_circle
import tvmovie.composeapp.generated.resources.logo
import tvmovie.composeapp.generated.resources.Res

@Composable
fun ReorderableCollectionItemScope.ProgramCard(
    context: Context,
    program: SavableProgram,
    onRemoveProgram: (SavableProgram) -> Unit
) {
    SettingsCard(
        values = PaddingValues(horizontal = 8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            // The button works only as the drag handle, and tapping it does nothing. Dragging it
            // reorders the item, with a short vibration at both the start and the end of the drag.
            IconButton(
                onClick = {},
                modifier = Modifier.draggableHandle(
                    onDragStarted = {
                        triggerShortVibration(context)
                    },
                    onDragStopped = {
                        triggerShortVibration(context)
                    }
                ),
                content = {
                    Icon(
                        imageVector = Icons.Default.DragHandle,
                        contentDescription = null
                    )
                }
            )

            // The let block yields the Unit result of the image call, which is not null. So the
            // elvis fallback to the bundled logo runs only when the program has no logo. A remote
            // logo shows ProgramPlaceholder until it has loaded.
            program.documentData.logo?.let {
                SubcomposeAsyncImage(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(RectangleShape),
                    model = MediaProvider.getImageUrlForChannelImage(it.imageId, 30),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    loading = {
                        ProgramPlaceholder()
                    }
                )
            } ?: Image(
                painter = painterResource(Res.drawable.logo),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(RectangleShape)
            )

            Text(
                modifier = Modifier,
                text = program.documentData.name,
                color = Theme.neutralDefault,
                fontFamily = Fonts.SourceSansPro(),
                fontSize = 14.sp,
            )

            // In a Row, a weight of 1f takes all leftover width, which pushes the delete icon to
            // the trailing edge.
            Spacer(modifier = Modifier.weight(1f))

            Icon(
                painter = painterResource(Res.drawable.delete_circle),
                contentDescription = "",
                modifier = Modifier.clickable {
                    // The whole program is passed on, so the caller decides how to find and remove
                    // it.
                    onRemoveProgram(program)
                },
                tint = Theme.accentDefault
            )
        }
    }
}
