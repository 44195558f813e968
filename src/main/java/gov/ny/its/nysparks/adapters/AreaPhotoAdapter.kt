/*
 * Shows area photos in one of two row styles, picked once by the PhotoType passed to the
 * constructor. Feature rows show a caption over the image and open the park screen when tapped.
 * Area rows show only the image. Because the type is fixed for the adapter, every holder it
 * creates is the same class, and onBindViewHolder picks the bind call by checking the holder's
 * class. Both styles load photoUrl with Picasso, scaled to fit the ImageView and center-cropped.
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
import gov.ny.its.nysparks.MainNavDirections
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.data.entity.AreaPhotoEntity

/**
 * type never changes after construction, so one adapter instance never mixes row styles.
 */
class AreaPhotoAdapter(private val type: PhotoType) : ListAdapter<AreaPhotoEntity, RecyclerView.ViewHolder>(AreaPhotoDiffCallback()) {
    enum class PhotoType {
        Feature,
        Area
    }

    /**
     * viewType is ignored; the layout depends only on the adapter's type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (type) {
        PhotoType.Feature -> FeaturePhotoViewHolder.create(parent)
        PhotoType.Area -> AreaPhotoViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let {
            // There is no else branch, so a holder of any other class would be left unbound; only
            // these two classes are ever created.
            when (holder) {
                is FeaturePhotoViewHolder -> {
                    holder.bind(it)
                }
                is AreaPhotoViewHolder -> {
                    holder.bind(it)
                }
            }
        }
    }

    class FeaturePhotoViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        companion object {
            fun create(parent: ViewGroup): FeaturePhotoViewHolder =
                FeaturePhotoViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_slidingimage, parent, false)
                )
        }

        private val textTitle: TextView = root.findViewById(R.id.text_title)
        private val image: ImageView = root.findViewById(R.id.image)

        fun bind(item: AreaPhotoEntity) {
            textTitle.text = item.photoCaption
            // fit() waits until the ImageView is measured and resizes the image to that size;
            // centerCrop then fills the view and trims what overflows.
            Picasso.get().load(item.photoUrl).fit().centerCrop().into(image)
            // The click opens the park screen for the photo's areaId through the main navigation
            // graph.
            itemView.setOnClickListener {
                itemView.findNavController().navigate(MainNavDirections.actionPark(item.areaId))
            }
        }
    }

    class AreaPhotoViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        companion object {
            fun create(parent: ViewGroup): AreaPhotoViewHolder =
                AreaPhotoViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_parksimage, parent, false)
                )
        }

        private val image: ImageView = root.findViewById(R.id.image)

        fun bind(item: AreaPhotoEntity) {
            // Area rows have no caption; only the image is loaded.
            Picasso.get().load(item.photoUrl).fit().centerCrop().into(image)
            // Clicks are consumed without any action
            itemView.setOnClickListener { }
        }
    }

    private class AreaPhotoDiffCallback : DiffUtil.ItemCallback<AreaPhotoEntity>() {
        /**
         * Photos count as the same item when photoId matches; a changed row is rebound when
         * AreaPhotoEntity equality reports a difference.
         */
        override fun areItemsTheSame(oldItem: AreaPhotoEntity, newItem: AreaPhotoEntity): Boolean =
            oldItem.photoId == newItem.photoId

        override fun areContentsTheSame(oldItem: AreaPhotoEntity, newItem: AreaPhotoEntity): Boolean =
            oldItem == newItem
    }
}
