/*
 * A single shared callback object whose invoke does nothing when called.
 */
package com.cyrolio.tvmovie.ui.program

private object DateDropDownNoOp : () -> Unit {
    override operator fun invoke() {}
}
