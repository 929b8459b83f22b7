/*
 * Holds thirteen read-only values about one screen: eight strings (names, URL, categories, article
 * ID, show) and five booleans for video, images and affiliate or commerce flags.
 */
package com.cyrolio.tvmovie.base.logic.viewModel

data class TrackingData(
    val screenName: String,
    val pageUrl: String,
    val pageType: String,
    val mainCategory: String,
    val subCategory: String,
    val articleType: String,
    val articleId: String,
    val hasVideos: Boolean,
    val hasImages: Boolean,
    val affiliateContent: Boolean,
    val isContentCommerce: Boolean,
    val containsAffiliate: Boolean,
    val show: String
)
