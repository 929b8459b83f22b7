/*
 * Describes margins for each side, where each side either keeps the view's current value (DEFAULT)
 * or forces a fixed pixel value. choose receives the view and its current margin and returns the
 * margin to use.
 */
package com.cyrolio.tvmovie.ui.views

import android.view.View

data class Margins(
        val left: Margin,
        val top: Margin,
        val right: Margin,
        val bottom: Margin
) {

    interface Margin {
        fun choose(view: View, current: Int): Int
    }

    object DEFAULT : Margin {
        override fun choose(view: View, current: Int) = current
    }

    data class Pixels(val value: Int) : Margin {
        override fun choose(view: View, current: Int) = value

        companion object {
            val zero = Pixels(0)
        }
    }

    companion object {
        val zero = Margins(Pixels.zero, Pixels.zero, Pixels.zero, Pixels.zero)
        val defaults = Margins(DEFAULT, DEFAULT, DEFAULT, DEFAULT)
    }
}
