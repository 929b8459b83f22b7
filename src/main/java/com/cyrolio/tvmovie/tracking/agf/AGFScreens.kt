/*
 * Fixed screen names used by AGF tracking calls. As const val they are inlined into every caller,
 * so the string literal itself is what is sent, and renaming a value changes the reported name
 * everywhere it is used.
 */
package com.cyrolio.tvmovie.tracking.agf

object AGFScreens {
    const val AGF_SCREEN_OVERVIEW = "TVMm_Sendungen_Overview"
    const val AGF_SCREEN_PROGRAM = "TVMm_Sendungen_Program"
    const val AGF_SCREEN_HOT7 = "TVMm_Hot7"
    const val AGF_SCREEN_NEWS = "TVMm_News"
    const val AGF_SCREEN_FAVORITES = "TVMm_Favoriten"
    const val AGF_SCREEN_SETTINGS = "TVMm_Einstellungen"
    const val AGF_SCREEN_SEARCH = "TVMm_Suche"
    const val AGF_SCREEN_DETAIL_BROADCAST = "TVMm_Sendung_Einzel"
    /**
     * Articles have a generic name plus one per category, all sharing the TVMm_Artikel_ prefix.
     */
    const val AGF_SCREEN_DETAIL_ARTICLE = "TVMm_Artikel"
    const val AGF_SCREEN_DETAIL_ARTICLE_FERNSEHEN = "TVMm_Artikel_Fernsehen"
    const val AGF_SCREEN_DETAIL_ARTICLE_KINO = "TVMm_Artikel_Kino"
    const val AGF_SCREEN_DETAIL_ARTICLE_STARS = "TVMm_Artikel_Stars"
    const val AGF_SCREEN_DETAIL_ARTICLE_SERIEN = "TVMm_Artikel_Serien"
    const val AGF_SCREEN_DETAIL_ARTICLE_FILME = "TVMm_Artikel_Filme"
    const val AGF_SCREEN_DETAIL_ARTICLE_GAMING = "TVMm_Artikel_Gaming"
    const val AGF_SCREEN_DETAIL_ARTICLE_VOD = "TVMm_Artikel_VOD"

}
