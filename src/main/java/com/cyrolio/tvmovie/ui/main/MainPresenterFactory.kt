package com.cyrolio.tvmovie.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cyrolio.tvmovie.repository.BroadcastRepository
import com.cyrolio.tvmovie.repository.NewsRepository

import javax.inject.Inject
import javax.inject.Provider

class MainPresenterFactory @Inject constructor(private val repository: Provider<BroadcastRepository>,
                                               private val newsRepository: Provider<NewsRepository>): ViewModelProvider.Factory {

    /**
     * Always builds a MainPresenter whatever modelClass asks for; both repositories resolve per
     * call.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return MainPresenter(repository.get(), newsRepository.get()) as T
    }
}
