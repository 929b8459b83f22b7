/*
 * Builds the add-program screen: it creates the view model from the input through a factory and
 * places the view in a top- and start-aligned column. The column fills the full height unless the
 * navigation type is NONE, in which case it takes 90 percent.
 */
package com.cyrolio.tvmovie.scenes.settings.programs.addProgram

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.tvmovie.scenes.settings.programs.addProgram.data.NavigationButtonType

class AddProgramScreen(
    private val addProgramInput: AddProgramInput,
    private val navigationType: NavigationButtonType = NavigationButtonType.ARROW,
) : BaseScreen() {

    @Composable
    override fun Content() {
        super.Content()

        // The factory runs only when no view model of this type exists yet for the current owner,
        // so later recompositions reuse that instance and ignore a changed input.
        val viewModel: AddProgramViewModel =
            viewModel(
                factory = viewModelFactory {
                    initializer {
                        AddProgramViewModel(
                            addProgramInput,
                        )
                    }
                },
            )
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(if (navigationType == NavigationButtonType.NONE) 0.9f else 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Receives the same navigation type that set the column's height.
            AddProgramView(viewModel, navigationType)
        }
    }
}
