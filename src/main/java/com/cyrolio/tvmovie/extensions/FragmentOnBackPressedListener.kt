package com.cyrolio.tvmovie.extensions

/**
 * The default does nothing and never calls onEnd.
 */
interface FragmentOnBackPressedListener {

    /**
     * Called when the back button is pressed and needs to be intercepted by the fragment.
     */
    fun onBackPressed(onEnd: () -> Unit) { }

}
