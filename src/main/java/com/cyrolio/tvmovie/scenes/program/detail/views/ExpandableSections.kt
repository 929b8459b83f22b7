/*
 * Shows a list of sections as an accordion where at most one distinct title is open at a time. A
 * single remembered title decides which children render expanded, and each child's onExpand
 * callback rewrites that title, so sections with equal titles open and close together.
 */
package com.cyrolio.tvmovie.scenes.program.detail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.scenes.program.data.ExpandableSection
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun ExpandableSections(expandableSections: List<ExpandableSection>) {
    // Title of the currently expanded section, or null when all are collapsed
    val expandedState = remember { mutableStateOf<String?>(null) }

    // Padding comes before background in the modifier chain, so the surface colour fills only the
    // area inside the 16dp inset.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp).background(Theme.surfaceSection),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // Tapping "Cast" while "Crew" is open sets the state to "Cast", collapsing "Crew"; tapping
        // "Cast" again sets null, leaving every section collapsed.
        expandableSections.forEachIndexed {_, section ->
            ExpandableSection(
                title = section.title,
                titleContent = {
                    Text(
                        text = section.title,
                        modifier = Modifier.padding(16.dp),
                        color = Theme.neutralDefault,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Fonts.OpenSans()
                    )
                },
                content = { ProductionInfoContent(section.items) },
                expanded = expandedState.value == section.title,
                onExpand = {
                    expandedState.value = if (expandedState.value == section.title) null else section.title
                }
            )
        }
    }
}
