/*
 * Calls hideConsentView on the bound MainActivity with the given View, by delegating to that
 * function reference.
 */
package com.cyrolio.tvmovie.ui.main

import android.view.View

private class HideConsentViewRef(
    private val receiver: MainActivity,
) : (View) -> Unit by receiver::hideConsentView
