package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core

/** Default item content type: always `null`. */
internal class EpgItemsNullKey : (Any?) -> Nothing? {

    /**
     * Ignores its argument; every item gets null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
