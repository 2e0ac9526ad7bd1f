/*
 * Tells the list diff that two rows are the same connection when their ids match, and unchanged
 * when name and state match. Two items with null connectionInfo compare as equal.
 */
package app.connections

import androidx.recyclerview.widget.DiffUtil

class ConnectionDiffCallback : DiffUtil.ItemCallback<ConnectionInfoItemViewModel>() {
    override fun areItemsTheSame(oldItem: ConnectionInfoItemViewModel, newItem: ConnectionInfoItemViewModel) =
        oldItem.connectionInfo?.id == newItem.connectionInfo?.id

    override fun areContentsTheSame(oldItem: ConnectionInfoItemViewModel, newItem: ConnectionInfoItemViewModel) =
        oldItem.connectionInfo?.name == newItem.connectionInfo?.name && oldItem.connectionInfo?.state == newItem.connectionInfo?.state
}
