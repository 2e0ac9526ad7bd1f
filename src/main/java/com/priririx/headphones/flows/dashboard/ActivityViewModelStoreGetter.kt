package com.priririx.headphones.flows.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter(
    val variant: Int,
    val owner: Any
) : () -> ViewModelStore {
    // Both known variants resolve the hosting activity's store; any other value is rejected.
    override fun invoke(): ViewModelStore = when (variant) {
        0, 1 -> (owner as Fragment).run {
            // Throws if owner is not a Fragment, or if the fragment is not attached to an
            // activity.
            requireActivity().viewModelStore
        }
        else -> throw NullPointerException()
    }
}
