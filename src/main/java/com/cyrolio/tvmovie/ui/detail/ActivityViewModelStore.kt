/*
 * Returns, when invoked, the host activity's ViewModelStore, so ViewModels kept there are scoped
 * to the activity.
 */
package com.cyrolio.tvmovie.ui.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
