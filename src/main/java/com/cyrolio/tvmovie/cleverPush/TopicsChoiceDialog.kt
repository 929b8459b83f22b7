/*
 * Shows a modal topic picker whose rows report their checked state back into one observable map,
 * then hands the chosen topic ids to the caller on confirm. The incoming map is keyed by (topic
 * name, initially selected) with the topic id as value. It is re-keyed once into a snapshot state
 * map of (name, id) to selected flag. Each row writes its toggles into that map, which triggers
 * recomposition. Confirm reads the map, and only the cancel button, tapping the title or an
 * outside dismiss request call onDismiss.
 */
package com.cyrolio.tvmovie.cleverPush

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.base.utils.FeedbackMessages
import com.cyrolio.tvmovie.scenes.program.views.programHeaderUI.helpers.SortOption
import com.cyrolio.tvmovie.theme.Theme

/**
 * Confirming calls only onTopicSelected, so the caller must also hide the dialog if it should
 * close after a selection.
 */
@Composable
fun TopicsChoiceDialog(
    topics: Map<Pair<String, Boolean>, String>,
    onDismiss: () -> Unit,
    onTopicSelected: (List<String>) -> Unit,
) {
    // (topic name, topic id) -> selected
    val choosenTopics = remember {
        // Built once inside remember with no key, so a different topics map passed in on later
        // recompositions is ignored. Example: ("Sport", true) -> "12" becomes ("Sport", "12") ->
        // true. If two inputs share both name and id but differ in their flag, they merge into one
        // entry, and the pair added later keeps its flag.
        topics.map {
            Pair(it.key.first, it.value) to it.key.second
        }.toMutableStateMap()
    }
    // The title is also clickable and dismisses the dialog, just like the cancel button. None of
    // the clickable texts show a press indication.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            val interactionSource = remember { MutableInteractionSource() }
            Text(
                text = FeedbackMessages.CONFIRM,
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) {
                        // Keeps only entries whose flag is true and returns their ids. With
                        // {("Sport","12")->true, ("News","7")->false} this yields ["12"]. If
                        // nothing is checked, an empty list is still delivered.
                        val selected = choosenTopics.filterValues { item -> item }.keys.map { item -> item.second }
                        // The list order follows the state map's iteration order, not the order of
                        // the original topics map.
                        onTopicSelected(selected)
                    }
                    .padding(bottom = 10.dp)
                    .padding(horizontal = 5.dp),
                textAlign = TextAlign.Center,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                color = Theme.tintDefault
            )
        },
        dismissButton = {
            val interactionSource = remember { MutableInteractionSource() }
            Text(
                text = FeedbackMessages.CANCEL,
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) { onDismiss() }
                    .padding(bottom = 10.dp),
                textAlign = TextAlign.Center,
                fontSize = 14.sp,
                color = Theme.neutralStrong
            )
        },
        title = {
            val interactionSource = remember { MutableInteractionSource() }
            Text(
                text = "Abonnierte Themen",
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) { onDismiss() }
                    .padding(horizontal = 5.dp)
                    .padding(bottom = 15.dp),
                textAlign = TextAlign.Center,
                fontSize = 14.sp,
                color = Theme.neutralStrong
            )
        },
        text = {
            val interactionSource = remember { MutableInteractionSource() }
            Column(
                modifier = Modifier
                    .padding(top = 5.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) { }
                    .background(color = Theme.surfaceSection, shape = RoundedCornerShape(8.dp))
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each row shows the topic name with its current flag. Writing the flag back under
                // the same (name, id) key updates that entry in place rather than adding a new
                // one.
                choosenTopics.forEach { topic ->
                    SortOption(topic.key.first, topic.value) { isChecked ->
                        choosenTopics[topic.key] = isChecked
                    }
                }
            }
        },
        backgroundColor = Theme.surfaceSection,
        contentColor = Theme.surfaceSection
    )
}
