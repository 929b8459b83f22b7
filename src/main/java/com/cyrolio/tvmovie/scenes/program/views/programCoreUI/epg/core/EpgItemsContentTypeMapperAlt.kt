package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core

/** Lazy list `contentType` lambda of the second item list, mapping an item index to the content-type selector. */
internal class EpgItemsContentTypeMapperAlt(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {

    /**
     * index must lie within items, otherwise get throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
