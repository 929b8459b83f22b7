/*
 * Matches each category not equal to the given one, compared with equals, so filtering with it
 * keeps all the others.
 */
package com.cyrolio.tvmovie.ui.program

import com.cyrolio.tvmovie.ui.filter.Filter

private class CategoryFilterPredicate(
    private val category: Filter.Category
) : Function1<Filter.Category, Boolean> {
    override operator fun invoke(item: Filter.Category): Boolean =
        item != category
}
