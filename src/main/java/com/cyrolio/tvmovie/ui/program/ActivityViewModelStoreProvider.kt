/*
 * Yields the host activity's view-model store on each call; requireActivity throws if the fragment
 * is detached at that moment.
 */
package com.cyrolio.tvmovie.ui.program

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
