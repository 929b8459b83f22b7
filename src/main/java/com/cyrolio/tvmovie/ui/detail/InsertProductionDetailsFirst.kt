/*
 * Returns the first element of the pair, which may be null.
 */
package com.cyrolio.tvmovie.ui.detail

private object InsertProductionDetailsFirst : (Pair<CharSequence?, CharSequence?>) -> CharSequence? {
    override fun invoke(pair: Pair<CharSequence?, CharSequence?>): CharSequence? = pair.first
}
