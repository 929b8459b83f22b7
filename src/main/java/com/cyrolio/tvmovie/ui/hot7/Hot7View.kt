/*
 * Callbacks the Hot 7 presenter drives: the progress state, the broadcast list and the error text.
 */
package com.cyrolio.tvmovie.ui.hot7

import android.content.Context

import com.cyrolio.tvmovie.data.Broadcast

interface Hot7View {

    fun context(): Context?

    fun loadBroadcastsError(error: String)

    fun showBroadcasts(broadcasts: List<Broadcast>)

    fun showProgress(show: Boolean)

}
