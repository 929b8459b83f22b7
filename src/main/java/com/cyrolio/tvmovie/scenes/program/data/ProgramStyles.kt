/*
 * Two-value enum, LIST and EPG, used to pick a program style.
 */
package com.cyrolio.tvmovie.scenes.program.data

enum class ProgramStyles {
    LIST, EPG
}
