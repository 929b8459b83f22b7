/*
 * Returns the person's role, possibly null, unchanged.
 */
package com.cyrolio.tvmovie.ui.detail

import com.cyrolio.tvmovie.data.Person

private object InsertActorDetailsRole : (Person) -> String? {
    override fun invoke(actor: Person) = actor.role
}
