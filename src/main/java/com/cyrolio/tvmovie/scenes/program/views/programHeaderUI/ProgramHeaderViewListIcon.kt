/*
 * Draws the list-layout toggle icon. Its background and tint depend on a presentation style shared
 * through a MutableState, and it looks unselected only while that style is EPG.
 */
package com.cyrolio.tvmovie.scenes.program.views.programHeaderUI

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.base.ui.style.iconShape
import com.cyrolio.tvmovie.scenes.program.data.ProgramStyles
import com.cyrolio.tvmovie.theme.Theme
import org.jetbrains.compose.resources.painterResource
import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.layout_list

/**
 * The style is read during composition, so any write to presentStyle by a sibling control makes
 * this icon recompose.
 */
class ProgramHeaderViewListIcon(
    private val presentStyle: MutableState<ProgramStyles>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The check is against EPG, not LIST. Any style other than EPG gives an accentDefault
        // background with an accentContrast tint. Padding comes after background, so the 10dp
        // inset lies inside the colored shape.
        Icon(
            painter = painterResource(Res.drawable.layout_list),
            contentDescription = "List",
            modifier = Modifier.background(
                shape = iconShape,
                color = if (presentStyle.value == ProgramStyles.EPG) Theme.neutralWeak else Theme.accentDefault
            ).padding(10.dp),
            tint = if (presentStyle.value == ProgramStyles.EPG) Theme.accentDefault else Theme.accentContrast
        )
    }
}
