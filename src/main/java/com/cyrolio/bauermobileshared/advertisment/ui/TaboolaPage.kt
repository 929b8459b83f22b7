/*
 * Defines a fixed set of three page kinds.
 */
package com.cyrolio.bauermobileshared.advertisment.ui

enum class TaboolaPage {
    HOME, NEWS, PROGRAM
}
