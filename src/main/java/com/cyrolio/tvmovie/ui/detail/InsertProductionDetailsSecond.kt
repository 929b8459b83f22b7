/*
 * Returns the second element of the pair, which may be null.
 */
package com.cyrolio.tvmovie.ui.detail

private object InsertProductionDetailsSecond : (Pair<CharSequence?, CharSequence?>) -> CharSequence? {
    override fun invoke(pair: Pair<CharSequence?, CharSequence?>): CharSequence? = pair.second
}
