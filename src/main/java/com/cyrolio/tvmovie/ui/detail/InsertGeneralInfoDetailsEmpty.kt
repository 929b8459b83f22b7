/*
 * Ignores its input and always returns an empty text.
 */
package com.cyrolio.tvmovie.ui.detail

private object InsertGeneralInfoDetailsEmpty : (String) -> CharSequence {
    override fun invoke(info: String): CharSequence = ""
}
