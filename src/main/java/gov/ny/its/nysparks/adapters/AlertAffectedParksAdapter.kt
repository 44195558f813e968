/*
 * Lists the parks affected by one alert as underlined names, filled by AlertAdapter through
 * submitList. Each name is tappable and navigates to that park's screen with
 * MainNavDirections.actionPark and the area's areaId.
 */
package gov.ny.its.nysparks.adapters

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import gov.ny.its.nysparks.MainNavDirections
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.data.entity.AreaEntity

class AlertAffectedParksAdapter : ListAdapter<AreaEntity, AlertAffectedParksAdapter.ViewHolder>(AlertAffectedParksCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inf = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val v = inf.inflate(R.layout.layout_area_affected_parks, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let {

            holder.bind(it)
        }
    }

    private class AlertAffectedParksCallback : DiffUtil.ItemCallback<AreaEntity>() {
        override fun areItemsTheSame(oldItem: AreaEntity, newItem: AreaEntity): Boolean {
            TODO("Not yet implemented")
        }

        override fun areContentsTheSame(oldItem: AreaEntity, newItem: AreaEntity): Boolean {
            TODO("Not yet implemented")
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textTitle: TextView = itemView.findViewById(R.id.affected_park_name)

        fun bind(item: AreaEntity) {
            val string = SpannableString(item.name)
            // The underline runs from index 0 to the full length, covering the whole name; flags
            // 0.
            string.setSpan(UnderlineSpan(), 0, string.length, 0)
            textTitle.text = string
            // Setting the listener on every bind replaces the one from the row's earlier item, so
            // a recycled row always navigates to the current areaId.
            textTitle.setOnClickListener {
                itemView.findNavController().navigate(MainNavDirections.actionPark(item.areaId))
            }
        }
    }
}
