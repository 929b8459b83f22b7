/*
 * Declares a fragment-scoped Dagger subcomponent that is created through
 * AppComponent.fragmentComponent(). Its graph combines FragmentModule with all bindings inherited
 * from the parent component. Each inject method fills the @Inject members of exactly one fragment
 * class.
 */
package com.cyrolio.tvmovie.di.component

import com.cyrolio.tvmovie.di.module.FragmentModule
import com.cyrolio.tvmovie.di.scope.FragmentScope
import com.cyrolio.tvmovie.ui.bookmark.BookmarkFragment
import com.cyrolio.tvmovie.ui.detail.DetailFragment
import com.cyrolio.tvmovie.ui.detail.DetailNewsFragment
import com.cyrolio.tvmovie.ui.highlights.HighlightsFragment
import com.cyrolio.tvmovie.ui.hot7.Hot7Fragment
import com.cyrolio.tvmovie.ui.news.NewsFragment
import com.cyrolio.tvmovie.ui.overview.OverviewChannelFragment
import com.cyrolio.tvmovie.ui.overview.OverviewFragment
import com.cyrolio.tvmovie.ui.program.ProgramFragment
import com.cyrolio.tvmovie.ui.search.SearchFragment

import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [FragmentModule::class])
interface FragmentComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): FragmentComponent

        /**
         * FragmentModule has a no-argument constructor, so calling this before build() is
         * optional; when it is omitted, Dagger creates the module itself.
         */
        fun fragmentModule(module: FragmentModule): Builder
    }

    /**
     * Dagger chooses members injection by the argument's static type. A fragment must therefore be
     * passed as its own class, or its fields stay unset.
     */
    fun inject(bookmarkFragment: BookmarkFragment)
    fun inject(detailFragment: DetailFragment)
    fun inject(detailNewsFragment: DetailNewsFragment)
    fun inject(hot7Fragment: Hot7Fragment)
    fun inject(newsFragment: NewsFragment)
    fun inject(programFragment: ProgramFragment)
    fun inject(searchFragment: SearchFragment)
    fun inject(overviewFragment: OverviewFragment)
    fun inject(highlightsFragment: HighlightsFragment)
    fun inject(overviewChannelFragment: OverviewChannelFragment)
}
