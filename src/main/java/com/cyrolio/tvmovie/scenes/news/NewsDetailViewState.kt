/*
 * State of a news detail view: the loaded item, metadata, image, consent flags, heights per
 * paragraph type and the set of paragraph types currently visible.
 */
package com.cyrolio.tvmovie.scenes.news

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState
import com.cyrolio.tvmovie.scenes.news.data.NewsDetailItem
import com.cyrolio.tvmovie.scenes.news.data.NewsDetailMetaData
import com.cyrolio.tvmovie.scenes.news.data.NewsDetailParagraph
import com.cyrolio.tvmovie.scenes.news.data.PageMeta
import kotlin.reflect.KClass

/**
 * copy() keeps the same visibleItems set, so adding to it changes every copy; heights hold one
 * entry per paragraph class.
 */
data class NewsDetailViewState(
    val title: String = "",
    val newsDetailItem: NewsDetailItem? = null,
    val metaData: NewsDetailMetaData? = null,
    val pageMeta: PageMeta? = null,
    val imageUrl: String? = null,
    val id: String = "",
    val consentsStatus: Map<String, Boolean> = emptyMap(),
    val allItemsWithHeight: Map<KClass<out NewsDetailParagraph>, Int> = emptyMap(),
    val visibleItems: MutableSet<KClass<out NewsDetailParagraph>> = mutableSetOf(),
) : BaseViewState()
