/*
 * Passes its Boolean argument straight through, returning true for true and false for false.
 */
package com.cyrolio.tvmovie.ui.main

private object CheckAppVersionIdentity : (Boolean) -> Boolean {
    override fun invoke(it : Boolean) : Boolean {
        return it
    }
}
