/*
 * Draws the program-layout toggle icon. It mirrors the list icon: it reads the same kind of shared
 * style state, and it looks unselected only while that style is LIST.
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
import tvmovie.composeapp.generated.resources.program

/**
 * The style is read during composition, so the icon recomposes whenever the shared presentStyle
 * value changes.
 */
class ProgramHeaderViewProgramIcon(
    private val presentStyle: MutableState<ProgramStyles>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The test is against LIST. For example, with EPG selected, the background is
        // accentDefault and the tint is accentContrast. Padding follows background, so the 10dp
        // margin is drawn inside the iconShape fill.
        Icon(
            painter = painterResource(Res.drawable.program),
            contentDescription = "Program",
            modifier = Modifier.background(
                shape = iconShape,
                color = if (presentStyle.value == ProgramStyles.LIST) Theme.neutralWeak else Theme.accentDefault
            ).padding(10.dp),
            tint = if (presentStyle.value == ProgramStyles.LIST) Theme.accentDefault else Theme.accentContrast
        )
    }
}
