/*
 * Registers the screen-level objects with Koin, pairing each type with a definition value from
 * this package. Entries declared with viewModel are tied to an Android ViewModelStoreOwner, so
 * each activity or fragment gets its own instance that survives configuration changes. Entries
 * declared with single are built once per Koin container on first request and then shared.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.ui.bookmark.BookmarkPresenter
import com.cyrolio.tvmovie.ui.bookmark.BookmarkViewModel
import com.cyrolio.tvmovie.ui.detail.DetailNewsPresenter
import com.cyrolio.tvmovie.ui.detail.DetailPresenter
import com.cyrolio.tvmovie.ui.highlights.HighlightsViewModel
import com.cyrolio.tvmovie.ui.hot7.Hot7ViewModel
import com.cyrolio.tvmovie.ui.main.MainPresenter
import com.cyrolio.tvmovie.ui.news.PagingNewsViewModel
import com.cyrolio.tvmovie.ui.overview.OverviewChannelViewModel
import com.cyrolio.tvmovie.ui.overview.OverviewViewModel
import com.cyrolio.tvmovie.ui.program.ProgramPresenter
import com.cyrolio.tvmovie.ui.search.SearchViewModel
import com.cyrolio.tvmovie.ui.settings.ManageChannelsViewModel
import com.cyrolio.tvmovie.ui.settings.PickChannelViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Module with the screen view models and presenters.
 */
val screenModule: Module = module {
    // ViewModels
    viewModel<DetailPresenter>(definition = DetailPresenterDefinition)
    // Presenters registered through viewModel must themselves extend ViewModel, because Koin's
    // viewModel DSL only accepts ViewModel types.
    viewModel<DetailNewsPresenter>(definition = DetailNewsPresenterDefinition)
    viewModel<PagingNewsViewModel>(definition = PagingNewsViewModelDefinition)
    viewModel<Hot7ViewModel>(definition = Hot7ViewModelDefinition)
    viewModel<HighlightsViewModel>(definition = HighlightsViewModelDefinition)
    viewModel<OverviewViewModel>(definition = OverviewViewModelDefinition)
    viewModel<OverviewChannelViewModel>(definition = OverviewChannelViewModelDefinition)
    viewModel<ManageChannelsViewModel>(definition = ManageChannelsViewModelDefinition)
    viewModel<PickChannelViewModel>(definition = PickChannelViewModelDefinition)
    viewModel<SearchViewModel>(definition = SearchViewModelDefinition)
    // Singletons
    single<BookmarkViewModel.Factory>(definition = BookmarkViewModelFactoryDefinition)
    // Because this presenter is a single, it outlives any one screen, so any state it keeps is
    // seen by every caller that injects it.
    single<BookmarkPresenter>(definition = BookmarkPresenterDefinition)
    single<MainPresenter>(definition = MainPresenterDefinition)
    single<ProgramPresenter>(definition = ProgramPresenterDefinition)
}
