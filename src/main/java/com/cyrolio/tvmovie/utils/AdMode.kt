/*
 * Lists three ad modes: B1, B2 and SWITCH.
 */
package com.cyrolio.tvmovie.utils

enum class AdMode {
    B1, B2, SWITCH
}
