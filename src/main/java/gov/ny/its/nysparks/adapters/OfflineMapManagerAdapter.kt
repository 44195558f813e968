/*
 * Lists offline map areas with their title and size and hands delete taps back to the fragment's
 * OnDeleteClickListener. The listener given to the adapter is passed to every bind, where the
 * delete icon's click listener reports that row's OfflineMapItem. The adapter itself removes
 * nothing, so rows change only when a new list is submitted. DiffUtil matches rows by
 * offlineMapAreaId.
 */
package gov.ny.its.nysparks.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.ui.info.OfflineMapItem
import gov.ny.its.nysparks.ui.info.OfflineMapManagerFragment

class OfflineMapManagerAdapter (private val onDeleteClickListener: OfflineMapManagerFragment.OnDeleteClickListener) :
    ListAdapter<OfflineMapItem, RecyclerView.ViewHolder>(OfflineMapManagerCallback()) {

    class OfflineMapManagerViewHolder(root: View) : RecyclerView.ViewHolder(root) {

        private val offlineMapTitle: TextView = root.findViewById(R.id.offline_map_title)
        private val offlineMapSize: TextView = root.findViewById(R.id.offline_map_size)
        private val offlineMapDeleteIcon: ImageView = root.findViewById(R.id.offline_map_delete_icon)

        fun bind(item: OfflineMapItem, onDeleteClickListener: OfflineMapManagerFragment.OnDeleteClickListener) {
            offlineMapTitle.text = item.offlineMapTitle
            // The size is inserted into the offline_map_item_size string resource, so its final
            // wording comes from that resource's format.
            offlineMapSize.text = offlineMapSize.context
                .getString(R.string.offline_map_item_size, item.offlineMapSize)

            // Replaced on every bind, so the click always reports the item now shown, not one the
            // recycled view held before.
            offlineMapDeleteIcon.setOnClickListener {
                onDeleteClickListener.onDeleteClick(item)
            }
        }
        companion object {
            fun create(parent: ViewGroup): OfflineMapManagerViewHolder {
                return OfflineMapManagerViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_offline_map_manager, parent, false
                    )
                )
            }
        }
    }

    private class OfflineMapManagerCallback : DiffUtil.ItemCallback<OfflineMapItem>(){

        override fun areItemsTheSame(
            oldItem: OfflineMapItem,
            newItem: OfflineMapItem
        ): Boolean {
            // Matching by area id means an item with the same id but other contents is rebound
            // rather than removed and re-added.
            return oldItem.offlineMapAreaId == newItem.offlineMapAreaId
        }

        override fun areContentsTheSame(
            oldItem: OfflineMapItem,
            newItem: OfflineMapItem
        ): Boolean {
            return oldItem == newItem
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OfflineMapManagerViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val current = getItem(position)
        // A null item is skipped; the cast holds because onCreateViewHolder only creates
        // OfflineMapManagerViewHolder.
        current?.let {
            (holder as OfflineMapManagerViewHolder).bind(it, onDeleteClickListener )
        }
    }
}
