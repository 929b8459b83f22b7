package com.cyrolio.tvmovie.ui.news

import android.content.Context

import com.cyrolio.tvmovie.data.news.Article

/**
 * Interface between NewsPresenter and the view showing the news
 */
interface NewsView {
    fun context(): Context
    fun showProgress(show: Boolean)
    /**
     * newData true replaces the shown articles instead of appending.
     */
    fun showArticles(articles: List<Article>, newData: Boolean = false)
    fun showAdditionalArticles(articles: List<Article>)
    fun loadArticlesError(error: String)
    /**
     * Compared against Article.id of the newest fetched article.
     */
    fun getFirstItem(): String
    fun onLoadFinished()
}
