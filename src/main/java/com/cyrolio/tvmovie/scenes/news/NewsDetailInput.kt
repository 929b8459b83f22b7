/*
 * Bundles a news detail screen's item with its callbacks for tapping another item, affiliate
 * links, the privacy policy and closing.
 */
package com.cyrolio.tvmovie.scenes.news

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput
import com.cyrolio.tvmovie.scenes.news.data.NewsItem

data class NewsDetailInput(
    val title: String = "",
    val newsItem: NewsItem,
    val onNewsItemClick: (NewsItem) -> Unit,
    val onAffiliateClick: (String) -> Unit,
    val onPrivacyPolicyClick: () -> Unit,
    val onClosePressed: () -> Unit
) : BaseInput()
