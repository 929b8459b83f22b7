/*
 * A single shared callback object whose invoke does nothing at all.
 */
package com.cyrolio.tvmovie.ui.program

private object OverScrollNoOp : () -> Unit {
    override operator fun invoke() {}
}
