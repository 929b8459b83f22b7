/*
 * Two request places, each carrying a lowercase label string.
 */
package com.cyrolio.tvmovie.scenes.program.data

enum class ProgramDetailRequestPlace(val label: String) {
    PROGRAM("program"),
    OVERVIEW("overview"),
}
