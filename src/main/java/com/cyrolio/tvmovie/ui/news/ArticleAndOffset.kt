package com.cyrolio.tvmovie.ui.news

import com.cyrolio.tvmovie.data.news.Article

/**
 * A wrapper for an [article] and its [offset]
 */
data class ArticleAndOffset(val offset: Long, val article: Article)
