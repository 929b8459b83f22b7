/*
 * Shows saved programs in a scrollable column whose rows can be dragged into a new order. Each
 * move is passed to the caller as a pair of item infos, followed by a short vibration. The caller
 * must update programs for the new order to appear.
 */
package com.cyrolio.tvmovie.scenes.settings.programs.components

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.base.storage.models.SavableProgram
import com.cyrolio.tvmovie.base.utils.triggerShortVibration
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState
import sh.calvin.reorderable.rememberReorderableLazyListState

@Composable
fun ProgramList(
    programs: List<SavableProgram>,
    onRemovePressed: (SavableProgram) -> Unit,
    onProgramOrderChanged: (from: LazyListItemInfo, to: LazyListItemInfo) -> Unit,
) {
    val context: Context = LocalContext.current
    // Also given to the LazyColumn, so the reorderable state reads the same item positions the
    // column lays out.
    val lazyListState: LazyListState = rememberLazyListState()
    val state: ReorderableLazyListState = rememberReorderableLazyListState(
        lazyListState,
    ) { from: LazyListItemInfo, to: LazyListItemInfo ->
        onProgramOrderChanged(from, to)
        // Vibrates after the caller is told of the move, once for each move reported.
        triggerShortVibration(context)
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = lazyListState,
        contentPadding = PaddingValues(bottom = 12.dp),
    ) {
        items(
            items = programs,
            key = { it.hashCode() }
        ) { program: SavableProgram ->
            ReorderableItem(
                state = state,
                key = program.hashCode(),
            ) {
                ProgramCard(
                    context = context,
                    program = program,
                    onRemoveProgram = onRemovePressed
                )
            }
        }
    }
}
