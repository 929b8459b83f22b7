/*
 * Yields the host activity's default view-model factory when invoked; requireActivity throws if
 * the fragment is not attached then.
 */
package com.cyrolio.tvmovie.ui.program

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
