/*
 * Shows a row of trail-use icons in a RecyclerView, one per string in the submitted list. Each
 * string is matched against the names of the TrailUsesIcons constants, and a match sets that
 * drawable and a click listener. Every click goes through one adapter-wide lambda that shares a
 * single Toast, so tapping another icon cancels the previous message before showing the new one.
 */
package gov.ny.its.nysparks.ui.park_map.arcgis

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import gov.ny.its.nysparks.R

class BottomSheetIconsAdapter : ListAdapter<String, BottomSheetIconsAdapter.ViewHolder>(
    BottomsheetIconsCallback()
) {

    /**
     * Holds the last toast shown by any row so the next tap can cancel it; null until the first
     * tap.
     */
    private var toast: Toast? = null
    /**
     * Passed to every holder at bind time so all rows share the toast above; cancelling first
     * keeps quick taps from queueing short toasts one after another.
     */
    private val createOrUpdateToast: (Context, String) -> Unit = { context: Context, message: String ->
        toast?.cancel()
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        val rowView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_bottom_sheet_icons, parent, false)
        return ViewHolder(rowView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it, createOrUpdateToast)
        }
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * The icon image, which is also the tap target that shows the trail-use label.
         */
        val labelView: ImageView = itemView.findViewById(R.id.trail_uses_icon)

        fun bind(attributeCode: String,
                 createOrUpdateToast: (Context, String) -> Unit) {

            // Items are matched by constant name, because an enum's toString returns its name: the
            // string "Foot" selects the Foot drawable, and a tap shows its attributeCode,
            // "Hiking"; a string naming no constant sets neither image nor listener.
            when (attributeCode) {
                TrailUsesIcons.Foot.toString() -> {
                    labelView.setImageResource(R.drawable.ic_trailuse_trailhead_foot_black_30)
                    // Setting the listener on each bind replaces any listener left from an item
                    // this recycled holder showed before.
                    labelView.setOnClickListener {
                        createOrUpdateToast(itemView.context, TrailUsesIcons.Foot.attributeCode)
                    }
                }
                TrailUsesIcons.Bike.toString() -> {
                    labelView.setImageResource(R.drawable.ic_trailuse_bicycle_trail_black_30)
                    labelView.setOnClickListener {
                        createOrUpdateToast(itemView.context, TrailUsesIcons.Bike.attributeCode)
                    }
                }
                TrailUsesIcons.Horse.toString() -> {
                    labelView.setImageResource(R.drawable.ic_trailuse_horseback_riding_black_30)
                    labelView.setOnClickListener {
                        createOrUpdateToast(itemView.context, TrailUsesIcons.Horse.attributeCode)
                    }
                }
                TrailUsesIcons.XC.toString() -> {
                    labelView.setImageResource(R.drawable.ic_trailuse_cross_country_ski_trail_black_30)
                    labelView.setOnClickListener {
                        createOrUpdateToast(itemView.context, TrailUsesIcons.XC.attributeCode)
                    }
                }
                TrailUsesIcons.SS.toString() -> {
                    labelView.setImageResource(R.drawable.ic_trailuse_snow_shoeing_black_30)
                    labelView.setOnClickListener {
                        createOrUpdateToast(itemView.context, TrailUsesIcons.SS.attributeCode)
                    }
                }
                TrailUsesIcons.Snowmb.toString() -> {
                    labelView.setImageResource(R.drawable.ic_trailuse_snowmobile_trail_black_30)
                    labelView.setOnClickListener {
                        createOrUpdateToast(itemView.context, TrailUsesIcons.Snowmb.attributeCode)
                    }
                }
            }
        }
    }

    private class BottomsheetIconsCallback: DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            TODO("Not yet implemented")
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            TODO("Not yet implemented")
        }
    }
}
