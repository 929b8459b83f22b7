/*
 * Draws the search screen's top bar: a back button, a single-line text field and a filter button
 * in one row, over the surface colour and below the platform's top padding. SearchBar adds only
 * that background and padding, then passes its callbacks on to SearchTextField, wrapping onSearch
 * so the soft keyboard is hidden after each search. The field keeps no text state of its own. The
 * caller supplies text and must feed each onValueChanged value back, and both typing and the clear
 * button go through that one callback.
 */
package com.cyrolio.tvmovie.scenes.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.bauermobileshared.base.getPlatformTopPadding
import com.cyrolio.tvmovie.scenes.search.data.FilterStrings
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun SearchBar(
    text: String,
    onBackPressed: () -> Unit,
    onFilterClicked: () -> Unit,
    onValueChanged: (text: String) -> Unit,
    onSearch: () -> Unit
) {
    // Read during composition. It may be null, so the keyboard is hidden through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Theme.surfaceForeground)
            .padding(top = getPlatformTopPadding()),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // onSearch runs first and the keyboard is hidden after it. If the controller is null, the
        // search still runs and the keyboard simply stays up.
        SearchTextField(
            text = text,
            onValueChanged = onValueChanged,
            onSearch = {onSearch();keyboardController?.hide()},
            onFilterClicked = onFilterClicked,
            onBackPressed = onBackPressed
        )
    }
}

@Composable
fun SearchTextField(
    text: String,
    onValueChanged: (text: String) -> Unit,
    onSearch: () -> Unit,
    onFilterClicked: () -> Unit,
    onBackPressed: () -> Unit
) {

    // One style is shared by the typed text and the placeholder, so both use the same font, size
    // and line height. The placeholder copies it and changes only the alpha, to 0.5.
    val consistentTextStyle = LocalTextStyle.current.copy(
        color = Theme.tintContrast,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Fonts.SourceSansPro(),
        textAlign = TextAlign.Left,
        lineHeight = 20.sp
    )

    // The 16 dp horizontal padding keeps the back and filter buttons off the screen edges.
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(
            onClick = onBackPressed,
            content = {Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Theme.tintContrast)}
            )
        Spacer(modifier = Modifier.width(16.dp))

        // weight(1f) gives the field all the width left after the two icon buttons and the two 16
        // dp spacers. Its IME action is Search, and that key calls onSearch. When the field is
        // used inside SearchBar, this also closes the keyboard.
        TextField(modifier = Modifier.weight(1f),
            textStyle = consistentTextStyle,
            value = text,
            onValueChange = onValueChanged,
            placeholder = {
                Text(text = FilterStrings.FILTER_SREARCH_PLACEHOLDER,
                    style = consistentTextStyle.copy(color = Theme.tintContrast.copy(0.5f)))
            },
            trailingIcon = {
                if(text.isNotEmpty()){
                    // Shown only while text is non-empty. A tap sends an empty string through
                    // onValueChanged. For example, "abc" becomes "" once the caller stores it, and
                    // the icon is gone on the next composition.
                    IconButton(
                        onClick = { onValueChanged("") },
                        content = {Icon(imageVector = Icons.Default.Clear, contentDescription = "Clear", tint = Theme.tintContrast)}
                    )
                }
            },
            shape = RoundedCornerShape(8.dp),
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch() }),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                cursorColor = Theme.tintContrast,
                backgroundColor = Theme.tintStrong.copy(alpha = 0.7f),
                textColor = Theme.tintContrast,
                unfocusedIndicatorColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                placeholderColor = Color.Transparent,
            )
        )

        Spacer(modifier = Modifier.width(16.dp))
        // The filter button only forwards the tap and does not look at the current text.
        IconButton(
            onClick = onFilterClicked,
            content = { Icon(imageVector = Icons.Default.FilterList, contentDescription = "Filter", tint = Theme.tintContrast) }
        )
    }
}
