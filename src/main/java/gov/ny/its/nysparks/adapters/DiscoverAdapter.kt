/*
 * Shows discover tiles as title-and-photo cards in a RecyclerView and opens the matching discover
 * screen when a card is tapped. Every row inflates item_discover. Each bind sets the title, loads
 * photoUrl through Picasso and installs a click listener that navigates from the explore screen
 * with the tile's discoverId. DiffUtil treats tiles with the same discoverId as one row.
 */
package gov.ny.its.nysparks.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.data.entity.DiscoverTileEntity
import gov.ny.its.nysparks.ui.explore.ExploreFragmentDirections

class DiscoverAdapter :
    ListAdapter<DiscoverTileEntity, RecyclerView.ViewHolder>(DiscoverDiffCallback()) {

    class DiscoverViewHolder(root: View) : RecyclerView.ViewHolder(root) {

        private val textTitle: TextView = root.findViewById(R.id.text_discover)
        private val image: ImageView = root.findViewById(R.id.image_bg)

        fun bind(item: DiscoverTileEntity) {
            textTitle.text = item.title
            // fit() defers loading until the image view has a size, and centerCrop() fills it,
            // cutting off what overflows.
            Picasso.get().load(item.photoUrl)
                .fit().centerCrop().into(image)

            // Set again on every bind so a recycled card navigates with its current tile's
            // discoverId.
            itemView.setOnClickListener {
                val action =
                    ExploreFragmentDirections.actionDiscover(item.discoverId)
                itemView.findNavController().navigate(action)
            }
        }

        companion object {
            fun create(parent: ViewGroup): DiscoverViewHolder {
                return DiscoverViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_discover, parent, false
                    )
                )

            }
        }
    }

    private class DiscoverDiffCallback : DiffUtil.ItemCallback<DiscoverTileEntity>() {
        override fun areItemsTheSame(
            oldItem: DiscoverTileEntity,
            newItem: DiscoverTileEntity
        ): Boolean {
            return oldItem.discoverId == newItem.discoverId
        }

        override fun areContentsTheSame(
            oldItem: DiscoverTileEntity,
            newItem: DiscoverTileEntity
        ): Boolean {
            // Any difference that equals detects between tiles with the same id triggers a rebind.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DiscoverViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val current = getItem(position)
        // A null item leaves the holder unbound; the cast holds since only DiscoverViewHolder is
        // created.
        current?.let {
            (holder as DiscoverViewHolder).bind(it)
        }
    }


}
