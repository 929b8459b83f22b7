/*
 * Renders a "Bauer Plus" section in the subscription settings: a bold title above a single button
 * whose role depends on login state. When logged out, the button opens a native input dialog for
 * email and password and hands the resulting string list to onLogin. When logged in, the button
 * calls onLogout. Both click lambdas are remembered against their callback, so recomposition
 * reuses them until the caller passes a different callback.
 */
package com.cyrolio.tvmovie.scenes.settings.subscription.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.base.expectactuals.InputDialogFields
import com.cyrolio.tvmovie.base.expectactuals.showNativeInputDialog
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun BauerPlusFrame(
    loggedIn: Boolean,
    onLogin: (List<String>) -> Unit,
    onLogout: () -> Unit,
) {
    // The title and button row stack with 12dp gaps, inset 8dp horizontally and 20dp vertically.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Bauer Plus",
            color = Theme.neutralDefault,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.OpenSans(),
            lineHeight = 20.sp,
        )

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Only one of the two buttons is composed at a time, chosen by loggedIn.
            if (!loggedIn) {
                PurchaseButton(
                    "Ich bin Bauer Plus Kunde",
                    onClick = remember(onLogin) {
                        {
                            // The dialog's result lambda receives a List<String>, which is
                            // forwarded to onLogin unchanged.
                            showNativeInputDialog(
                                title = "Bauer Plus Login",
                                fields = listOf(
                                    InputDialogFields.EMAIL,
                                    InputDialogFields.PASSWORD
                                )
                            ) {
                                onLogin(it)
                            }
                        }
                    }
                )
            } else {
                PurchaseButton(
                    "Bauer Plus Logout",
                    onClick = remember(onLogout) {
                        {
                            onLogout()
                        }
                    }
                )
            }
        }
    }
}
