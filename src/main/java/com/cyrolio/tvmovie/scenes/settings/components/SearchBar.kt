/*
 * Renders a full-width, single-line search field that keeps its own text and reports a query to
 * the caller at only two moments: when the keyboard's Search action fires, and when the clear icon
 * empties the field. Typing alone updates local state and never calls onProgramSearch. The clear
 * icon is shown only while there is text, and the Search action also hides the soft keyboard.
 */
package com.cyrolio.tvmovie.scenes.settings.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.theme.Theme

import org.jetbrains.compose.resources.painterResource

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.delete_circle

/**
 * A composable function that represents a search bar.
 *
 * @param onProgramSearch A lambda function that is invoked when a program search is initiated.
 */
@Composable
fun SearchBar(
    onProgramSearch: (String) -> Unit,
) {
    // Held as a TextFieldValue rather than a String, so cursor and selection survive
    // recomposition; remember keeps it only while this composable stays in composition, so the
    // field starts empty again after that.
    var searchText by remember { mutableStateOf(TextFieldValue("")) }
    // Can be null when no software keyboard controller is available, hence the safe call when
    // hiding it after a search.
    val keyboardController = LocalSoftwareKeyboardController.current

    // onValueChange only stores the edit; the query reaches the caller through onSearch, which
    // reads searchText.text at the moment the Search key is pressed.
    TextField(
        value = searchText,
        onValueChange = { newText ->
            searchText = newText
        },
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, bottom = 8.dp, top = 0.dp),
        placeholder = {
            Text(text = "Search")
        },
        leadingIcon = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = "Search Icon",
            )
        },
        trailingIcon = {
            if (searchText.text.isNotEmpty()) { // Afficher l'icône uniquement si le champ n'est pas vide
                Icon(
                    painter = painterResource(Res.drawable.delete_circle),
                    contentDescription = "Delete Icon",
                    Modifier.clickable {
                        searchText = TextFieldValue("") // Remettre le champ de texte à zéro
                        // Reports an empty query at once, so the caller learns of the clear
                        // without the user pressing Search; the icon then disappears because
                        // searchText is empty.
                        onProgramSearch("")
                    },
                    tint = Theme.neutralDefault,
                )
            }
        },
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
        keyboardActions =
            KeyboardActions(
                onSearch = {
                    onProgramSearch(searchText.text)
                    keyboardController?.hide()
                },
            ),
        singleLine = true,
        shape = RoundedCornerShape(15.dp),
        colors =
            TextFieldDefaults.textFieldColors(
                textColor = Theme.neutralDefault,
                backgroundColor = Theme.neutralWeak,
                cursorColor = Theme.neutralDefault,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                placeholderColor = Theme.neutralStrong,
            ),
    )
}
