/*
 * Returns the person's function, possibly null, unchanged.
 */
package com.cyrolio.tvmovie.ui.detail

import com.cyrolio.tvmovie.data.Person

private object InsertCrewDetailsFunction : (Person) -> String? {
    override fun invoke(actor: Person): String? = actor.function
}
