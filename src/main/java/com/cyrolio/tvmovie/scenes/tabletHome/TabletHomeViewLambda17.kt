/*
 * Captures a selectable item's index, optional resource id, selected and enabled flags and
 * callback, and applies them to a semantics receiver through TabletHomeViewSemantics.
 */
package com.cyrolio.tvmovie.scenes.tabletHome

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class TabletHomeViewLambda17(
    private val index: Int,
    private val resId: Int?,
    private val selected: Boolean,
    private val onSelected: (Int) -> Unit,
    private val enabled: Boolean
) : Function1<SemanticsPropertyReceiver, Unit> {
    public override fun invoke(p0: SemanticsPropertyReceiver) {
        TabletHomeViewSemantics(index, resId, selected, onSelected, enabled, p0)
    }
}
