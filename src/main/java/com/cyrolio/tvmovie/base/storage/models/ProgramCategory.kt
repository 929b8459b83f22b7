/*
 * Lists five program categories, each with a German display title; kotlinx.serialization encodes
 * each one by its constant name, not by its title.
 */
package com.cyrolio.tvmovie.base.storage.models

import kotlinx.serialization.Serializable

@Serializable
enum class ProgramCategory(val title: String) {
    MAIN("Hauptsender"),
    SPORT("Sport"),
    OTHER("Weitere Sender"),
    FOREIGN("Auslandssender"),
    FILM("Film und Co.")
}
