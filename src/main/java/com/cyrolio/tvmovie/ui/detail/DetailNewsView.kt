/*
 * The screen contract the detail presenter drives: it receives the article with its teasers, the
 * progress state, embed consent changes and error text.
 */
package com.cyrolio.tvmovie.ui.detail

import android.content.Context
import com.cyrolio.pur.EmbedPermissions
import com.cyrolio.tvmovie.data.news.Article

interface DetailNewsView {
    fun showDetails(article: Article, teaser: List<Article>)

    fun setEmbedPermissions(vendor: EmbedPermissions.Vendor, allow: Boolean)
    fun showPrivacyManager()

    fun showProgress(show: Boolean)

    fun showLoadError(error: String)

    fun context(): Context?
}
