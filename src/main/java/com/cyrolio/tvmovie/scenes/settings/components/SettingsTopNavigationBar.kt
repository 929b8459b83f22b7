/*
 * Builds the top bars for the settings screens as stateless composables: each draws a 56dp
 * full-width box in the given background color with 16dp horizontal padding and a bold title
 * centered in it. Every tap is passed straight to a callback from the caller. The variants differ
 * only in their side controls, and the add-programs variant also stacks a search bar under its
 * box.
 */
package com.cyrolio.tvmovie.scenes.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.scenes.settings.programs.addProgram.data.NavigationButtonType
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

/**
 * Children without their own alignment fall to CenterStart, so the close icon sits at the start
 * edge while the title is centered over the whole padded width, independent of the icon's size.
 */
@Composable
fun SettingsTopNavigationBar(title: String, backgroundColor: Color, onCloseClicked: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(backgroundColor)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        IconButton(
            onClick = { onCloseClicked() }
        ) {
            SettingsTopNavigationBarComposables.closeIconTopBar()
        }
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = Theme.neutralDefault,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.OpenSans(),
            lineHeight = 20.sp
        )
    }
}

/**
 * Uses closeIcon rather than closeIconTopBar on the start side and adds a second button at the end
 * that calls onAddProgramsClicked.
 */
@Composable
fun ProgramsSettingsTopNavigationBar(title: String, backgroundColor: Color, onAddProgramsClicked: () -> Unit, onCloseClicked: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(backgroundColor)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        IconButton(
            onClick = { onCloseClicked() }
        ) {
            SettingsTopNavigationBarComposables.closeIcon()
        }
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = Theme.neutralDefault,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.OpenSans(),
            lineHeight = 20.sp
        )
        // The explicit CenterEnd alignment overrides the box's CenterStart default, so this button
        // sits opposite the close icon.
        IconButton(
            onClick = { onAddProgramsClicked() },
            modifier = Modifier.align(Alignment.CenterEnd)
        ) {
            SettingsTopNavigationBarComposables.addIcon()
        }
    }
}

/**
 * navigationType picks one close control: ARROW draws a back icon at the start, CLOSE draws a text
 * button at the end, and any other value draws neither, leaving only the title. Both controls call
 * the same onCloseClicked.
 */
@Composable
fun AddProgramsSettingsTopNavigationBar(title: String, backgroundColor: Color, navigationType: NavigationButtonType, onProgramSearch:(searchedString:String)->Unit, onCloseClicked: () -> Unit) {
   // The Column places the search bar directly below the 56dp bar rather than overlaying it.
   Column() {
       Box(
           modifier = Modifier
               .fillMaxWidth()
               .height(56.dp)
               .background(backgroundColor)
               .padding(horizontal = 16.dp),
           contentAlignment = Alignment.CenterStart
       ) {
           // Back arrow on the left only for arrow navigation
           if(navigationType == NavigationButtonType.ARROW) {
               IconButton(
                   onClick = { onCloseClicked() }
               ) {
                   SettingsTopNavigationBarComposables.backIcon()
               }
           }
         Text(
               text = title,
               modifier = Modifier.align(Alignment.Center),
               color = Theme.neutralDefault,
               fontSize = 14.sp,
               fontWeight = FontWeight.Bold,
               fontFamily = Fonts.OpenSans(),
               lineHeight = 20.sp
           )
           // Text close button on the right only for close navigation
           if(navigationType == NavigationButtonType.CLOSE) {
               // Made tappable with clickable on the Text itself instead of an IconButton, aligned
               // to CenterEnd like the add button.
               Text(
                   text = "Schließen",
                   modifier = Modifier.align(Alignment.CenterEnd).clickable(onClick = { onCloseClicked() }),
                   color = Theme.neutralDefault,
                   fontSize = 14.sp,
                   fontWeight = FontWeight.Bold,
                   fontFamily = Fonts.OpenSans(),
                   lineHeight = 20.sp
               )
           }
       }
       // onProgramSearch is handed to SearchBar unchanged, so searched text reaches the caller
       // only through SearchBar; this composable holds no search state.
       SearchBar(onProgramSearch)

   }
}
