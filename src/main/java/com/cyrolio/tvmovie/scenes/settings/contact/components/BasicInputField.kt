/*
 * Draws a caption label followed by an outlined text field, both styled from the app's Theme and
 * Fonts. The field keeps no state of its own: it shows the value passed in and forwards each edit
 * to onValueChanged, so the caller owns the text. The keyboard offers a Done action that hides the
 * software keyboard through the composition-local controller. That controller can be null, which
 * is why every call on it is null-safe.
 */
package com.cyrolio.tvmovie.scenes.settings.contact.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

/**
 *  A basic text input field with a label above it
 */

@Composable
fun BasicInputField(
    fieldLabel: String,
    value: String,
    placeholder: String,
    isMultiLine: Boolean = false,
    onValueChanged: (String) -> Unit
) {

    // States/controllers
    val keyboardController = LocalSoftwareKeyboardController.current

    // Tap handler that hides the keyboard; the resulting modifier is not attached to any element
    Modifier.pointerInput(Unit) {
        detectTapGestures(onTap = {
            // Hide on tap gesture
            keyboardController?.hide()
        })
    }

    // The label and the field are emitted as two siblings with no wrapping layout, so they stack
    // vertically only when the caller places this inside a Column or similar. The 8dp bottom
    // padding spaces the label from the field.
    Text(
        modifier = Modifier.padding(bottom = 8.dp),
        text = fieldLabel,
        fontSize = 12.sp,
        fontFamily = Fonts.SourceSansPro(),
        fontWeight = FontWeight.Bold,
        lineHeight = 16.sp,
        color = Theme.neutralDefault,
    )

    // The text changes on screen only after the caller feeds the updated value back in. With
    // isMultiLine the field gets a fixed 120dp height; otherwise the modifier chain adds nothing
    // and the default height applies. Pressing Done hides the keyboard but does not move focus.
    OutlinedTextField(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (isMultiLine) Modifier.height(120.dp) else Modifier),
        shape = RoundedCornerShape(8.dp),
        value = value,
        placeholder = { Text(
            text = placeholder,
            fontSize = 14.sp,
            fontFamily = Fonts.SourceSansPro(),
            lineHeight = 24.sp,
            color = Theme.neutralMedium,
        ) },
        onValueChange = onValueChanged,
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = Theme.neutralDefault,
            unfocusedTextColor = Theme.neutralDefault,
            focusedBorderColor = Theme.neutralStrong,
            unfocusedBorderColor = Theme.neutralMedium,
        ),
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
        }
        )
    )
}
