/*
 * Bundles the home screen callbacks and layout values into an object that can be called with a
 * Composer and an Int, which then renders TabletHomeViewContent.
 */
package com.cyrolio.tvmovie.scenes.tabletHome

import androidx.compose.runtime.Composer

import com.cyrolio.tvmovie.scenes.news.data.Teaser

class TabletHomeViewLambda10(
    private val onSearchClick: () -> Unit,
    private val onCategorySelected: (CArticleCategory) -> Unit,
    private val onRetry: () -> Unit,
    private val onSettingsClick: () -> Unit,
    private val onChannelClick: () -> Unit,
    private val onTeaserClick: (Teaser) -> Unit,
    private val onFavouriteClick: (Teaser) -> Unit,
    private val onPlayClick: (Teaser) -> Unit,
    private val onCalendarClick: () -> Unit,
    private val onDateClick: () -> Unit,
    private val viewModelId: String,
    private val sectionIndex: Int,
    private val columnCount: Int,
    private val rowCount: Int
) : Function2<Composer, Int, Unit> {
    public override fun invoke(p0: Composer, p1: Int) {
        // All fourteen captured values are passed by position, followed by the unchanged Composer
        // and Int. Several callbacks share the () -> Unit type, so a reordering would still
        // compile but wire the wrong actions.
        TabletHomeViewContent(onSearchClick, onCategorySelected, onRetry,
            onSettingsClick, onChannelClick, onTeaserClick, onFavouriteClick, onPlayClick,
            onCalendarClick, onDateClick, viewModelId, sectionIndex, columnCount, rowCount, p0,
            p1)
    }
}
