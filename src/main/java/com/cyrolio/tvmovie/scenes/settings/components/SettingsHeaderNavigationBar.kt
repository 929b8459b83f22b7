/*
 * Draws the settings screen header as a full-width colored box with a thin shadow along its bottom
 * edge. On phones it adds top padding for the platform status area. It then picks one of three top
 * bars from the SettingsHeaderType value and forwards the title, color and callbacks to it.
 */
package com.cyrolio.tvmovie.scenes.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.cyrolio.bauermobileshared.base.getPlatformTopPadding
import com.cyrolio.bauermobileshared.base.isTablet
import com.cyrolio.tvmovie.scenes.settings.programs.addProgram.data.NavigationButtonType
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun SettingsHeaderNavigationBar(
    title: String,
    backgroundColor: Color = Theme.surfaceSection,
    type: SettingsHeaderType = SettingsHeaderType.Default,
    navigationButtonType: NavigationButtonType = NavigationButtonType.ARROW,
    onCloseClicked: () -> Unit,
) {
    // Tablets get no top padding for the platform status area
    val headerPadding = getPlatformTopPadding().takeIf { !isTablet() } ?: 0.dp
    // Order matters: background comes before padding, so the color also fills the top padding, and
    // drawWithContent comes after it, so its size covers only the area below that padding.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    color = backgroundColor,
                ).padding(top = headerPadding)
                .drawWithContent {
                    // Children are drawn first, so the shadow strip lands on top of them rather
                    // than being hidden underneath.
                    drawContent()
                    // The gradient spans only the last 2 dp, fading from transparent to 20% black;
                    // above startY it clamps to its start color, so the rest of the rect stays
                    // transparent.
                    drawRect(
                        brush =
                            Brush.verticalGradient(
                                colors =
                                    listOf(
                                        Color.Transparent,
                                        Color.Black.copy(alpha = 0.2f),
                                    ),
                                startY = size.height - 2.dp.toPx(),
                                endY = size.height,
                            ),
                    )
                },
        contentAlignment = Alignment.TopStart,
    ) {
        // Programs and AddPrograms are matched by type because they carry their own callbacks;
        // navigationButtonType is used only in the AddPrograms branch.
        when (type) {
            SettingsHeaderType.Default ->
                SettingsTopNavigationBar(
                    title = title,
                    backgroundColor = backgroundColor,
                    onCloseClicked = onCloseClicked,
                )
            is SettingsHeaderType.Programs ->
                ProgramsSettingsTopNavigationBar(
                    title = title,
                    backgroundColor = backgroundColor,
                    onAddProgramsClicked = type.onAddProgramsClicked,
                    onCloseClicked = onCloseClicked,
                )
            is SettingsHeaderType.AddPrograms ->
                AddProgramsSettingsTopNavigationBar(
                    navigationType = navigationButtonType,
                    title = title,
                    backgroundColor = backgroundColor,
                    onProgramSearch = type.onProgramSearch,
                    onCloseClicked = onCloseClicked,
                )
        }
    }
}
