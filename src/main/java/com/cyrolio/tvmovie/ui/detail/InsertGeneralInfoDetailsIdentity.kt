/*
 * Returns the given text unchanged, as a CharSequence.
 */
package com.cyrolio.tvmovie.ui.detail

private object InsertGeneralInfoDetailsIdentity : (String) -> CharSequence {
    override fun invoke(info: String): CharSequence = info
}
