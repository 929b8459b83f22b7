/*
 * Wraps a nullable category list together with a date set afterwards.
 */
package com.cyrolio.tvmovie.data

data class Categories(
    val categories: List<Category>?
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var date: String = ""
}
