/*
 * Matches rows by connection id and treats a row as changed only when its name text or check state
 * differs. Both names must already be Strings.
 */
package reconnect.ui

import androidx.recyclerview.widget.DiffUtil

class ReconnectDiffCallback : DiffUtil.ItemCallback<ReconnectItemViewModel>() {
    override fun areItemsTheSame(oldItem: ReconnectItemViewModel, newItem: ReconnectItemViewModel): Boolean =
        oldItem.connectionId == newItem.connectionId

    override fun areContentsTheSame(oldItem: ReconnectItemViewModel, newItem: ReconnectItemViewModel): Boolean =
        oldItem.name as String == newItem.name as String && oldItem.isReconnect == newItem.isReconnect
}
