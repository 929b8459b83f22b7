/*
 * Returns, when invoked, the host activity's default ViewModel factory; requireActivity throws if
 * the fragment is detached.
 */
package com.cyrolio.tvmovie.ui.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
