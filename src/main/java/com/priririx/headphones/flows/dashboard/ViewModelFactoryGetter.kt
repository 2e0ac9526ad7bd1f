package com.priririx.headphones.flows.dashboard

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetter(
    val variant: Int,
    val owner: Any
) : () -> ViewModelProvider.Factory {
    // Both known variants return the dashboard's factory; any other value is rejected.
    override fun invoke(): ViewModelProvider.Factory = when (variant) {
        // The cast fails for any other owner; the factory is read afresh on every call.
        0, 1 -> (owner as DashboardFragment).viewModelFactory
        else -> throw NullPointerException()
    }
}
