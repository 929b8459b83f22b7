/*
 * Lists the three kinds of navigation button: none, close or arrow.
 */
package com.cyrolio.tvmovie.scenes.settings.programs.addProgram.data

enum class NavigationButtonType {
    NONE,
    CLOSE,
    ARROW
}
