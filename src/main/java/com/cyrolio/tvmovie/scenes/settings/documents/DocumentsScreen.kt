/*
 * Builds a view model from the given input and hands it to DocumentsView to draw the screen.
 */
package com.cyrolio.tvmovie.scenes.settings.documents

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen

class DocumentsScreen(private val documentsInput: DocumentsInput) : BaseScreen() {
    @Composable
    override fun Content() {
        super.Content()
        // The factory runs only when no stored view model exists, so recompositions reuse one
        // instance.
        val viewModel = viewModel {
            DocumentsViewModel(documentsInput)
        }
        DocumentsView(viewModel)
    }
}
