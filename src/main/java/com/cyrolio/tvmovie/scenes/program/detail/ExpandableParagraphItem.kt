/*
 * Renders a text paragraph as one lazy-list item, either shown whole or split into an expandable
 * section. Short texts, and any text while isA11yOn holds true, are drawn in full, with their
 * semantics replaced by the whole text as one content description. Longer texts are otherwise cut
 * into a leading part and a remainder for ExpandableTextSection, whose callback scrolls
 * scrollState to the item at expandableTextSectionPosition.
 */
package com.cyrolio.tvmovie.scenes.program.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.scenes.program.data.ProgramDetailParagraph
import com.cyrolio.tvmovie.scenes.program.detail.views.ExpandableTextSection
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ExpandableParagraphItem(
    private val paragraph: ProgramDetailParagraph,
    private val coroutineScope:  CoroutineScope,
    private val scrollState: LazyListState,
    private val isA11yOn: State<Boolean>,
    private val expandableTextSectionPosition: Int,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The paragraph must be a ProgramDetailParagraph.Text or the cast throws; a null text
        // becomes empty and takes the short branch.
        val text = (paragraph as ProgramDetailParagraph.Text).text ?: ""

        if (text.length < 200) {
            Text(
                modifier = Modifier
                    .padding(16.dp)
                    .clearAndSetSemantics {
                        contentDescription = text
                    },
                text = text,
                color = Theme.neutralDefault,
                fontSize = 16.sp,
                fontFamily = Fonts.SourceSansPro(),
                textAlign = TextAlign.Justify,
                lineHeight = 20.sp
            )
        } else {
            // Reading isA11yOn.value during composition makes the item recompose when the flag
            // changes, switching between the full and the split layout.
            if (isA11yOn.value) {
                Text(
                    modifier = Modifier
                        .padding(16.dp)
                        .clearAndSetSemantics {
                            contentDescription = text
                        },
                    text = text,
                    color = Theme.neutralDefault,
                    fontSize = 16.sp,
                    fontFamily = Fonts.SourceSansPro(),
                    textAlign = TextAlign.Justify,
                    lineHeight = 20.sp
                )
            } else {
                // Split after the last sentence end within the first 200 characters, else in the middle
                val index = text.take(200).lastIndexOfAny(charArrayOf('.', '!', '?')).takeIf { it != -1 }?.let { it + 1 } ?: (text.length/2)
                // The +1 keeps the punctuation in the first part: for a 450-character text whose
                // last '.' within the first 200 sits at index 179, index is 180; with no '.', '!'
                // or '?' there it is 225, possibly mid-word.
                val firstPart = text.substring(0, index).trim()
                val secondPart = text.substring(index).trim()

                ExpandableTextSection(
                    "",
                    firstPart,
                    secondPart,
                    { expandText(coroutineScope, scrollState, expandableTextSectionPosition) }
                )
            }

        }
    }

    /**
     * Launches the scroll in the given scope so the callback returns at once; item is the list
     * index animated to.
     */
    private fun expandText(coroutineScope: CoroutineScope, scrollState: LazyListState, item: Int) {
        coroutineScope.launch {
            scrollState.animateScrollToItem(item)
        }
    }
}
