/*
 * Handles a row's switch change. It logs the enable state to analytics, passes the row's device
 * info and new state to the view model, then redraws every row.
 */
package app.connections

import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.util.AppUtils
import app.util.logDefault

class ConnectionToggledAction(
    private val recyclerView: RecyclerView,
    private val fragment: HistoryFragment
) : Function2<ConnectionInfoItemViewModel, Boolean, Unit> {

    override fun invoke(item: ConnectionInfoItemViewModel, toggled: Boolean) {
        Analytics.instance.logDefault("connections", "history", AppUtils.toEnableString(toggled))

        fragment.viewModel().setToggled(item.connectionInfo, toggled)

        recyclerView.adapter?.notifyDataSetChanged()
    }
}
