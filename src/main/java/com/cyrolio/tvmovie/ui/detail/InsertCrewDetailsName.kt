/*
 * Returns the person's name, possibly null, unchanged.
 */
package com.cyrolio.tvmovie.ui.detail

import com.cyrolio.tvmovie.data.Person

private object InsertCrewDetailsName : (Person) -> String? {
    override fun invoke(actor: Person): String? = actor.name
}
