package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core

/** Lazy list `key` lambda, mapping an item index to the user's `key` selector value. */
internal class EpgItemsKeyMapper(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {

    /**
     * index must lie within items, otherwise get throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
