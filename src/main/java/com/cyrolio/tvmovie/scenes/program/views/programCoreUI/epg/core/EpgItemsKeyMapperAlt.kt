package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core

/** Lazy list `key` lambda of the second item list, mapping an item index to the `key` selector value. */
internal class EpgItemsKeyMapperAlt(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {

    /**
     * index must lie within items, otherwise get throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
