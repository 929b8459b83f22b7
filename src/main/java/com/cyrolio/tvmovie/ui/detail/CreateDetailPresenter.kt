/*
 * Resolves a DetailPresenter through Koin's getViewModel on the given store owner. The optional
 * qualifier and lazy parameters are passed on unchanged, and the instance is kept in that owner's
 * ViewModelStore.
 */
package com.cyrolio.tvmovie.ui.detail

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CreateDetailPresenter(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DetailPresenter {

    override fun invoke(): DetailPresenter {
        return owner.getViewModel(qualifier, DetailPresenter::class, parameters)
    }

}
