/*
 * Renders park summaries as RecyclerView rows and routes taps to navigation or to favorite
 * handling. Each bind fills one row's name, place, distance, photo and icons from an AreaSummary.
 * Tapping the row opens the park, and tapping the alert icon opens its alerts. Tapping the heart
 * goes through FavoriteLogic, whose callback writes the new flag into the item, reports it through
 * onFavoriteChanged and redraws the icon. DiffUtil matches rows by areaId.
 */
package gov.ny.its.nysparks.adapters

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.navigation.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import gov.ny.its.nysparks.MainNavDirections
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.data.entity.AreaSummary
import gov.ny.its.nysparks.logic.FavoriteLogic

import java.text.DecimalFormat

/**
 * Adapter for park rows. Every row uses the layout picked by type, and onFavoriteChanged is passed
 * to each row so it can report favorite changes.
 */
class AreaSummaryAdapter(
    private val onFavoriteChanged: (AreaSummary, Int) -> Unit,
    private val type: AreaSummaryType
) :
    ListAdapter<AreaSummary, RecyclerView.ViewHolder>(AreaSummaryDiffCallback()) {

    enum class AreaSummaryType {
        Normal, Discover
    }

    class ParkViewHolder(root: View) : RecyclerView.ViewHolder(root) {

        private val textName: TextView = root.findViewById(R.id.text_parkname)
        private val textLocation: TextView = root.findViewById(R.id.text_location)
        private val textDistance: TextView = root.findViewById(R.id.text_distance)
        private val imageBg: ImageView = root.findViewById(R.id.image_bg)

        private val imageFavorite: ImageView = root.findViewById(R.id.image_favorite)
        private val imageAlert: ImageView = root.findViewById(R.id.image_alert)

        //Only needed for AreaSummaryType.Discover items
        private val textAreaDiscoverDetails: TextView? = root.findViewById(R.id.textDetails)
        /**
         * If the inflated layout has no such id, these fields are null and every ?. call on them
         * below does nothing.
         */
        private val textDetailsContainer: LinearLayout? = root.findViewById(R.id.textDetailsContainer)

        fun setFavoriteIcon(favorite: Boolean) {
            imageFavorite.setImageResource(
                if (favorite) R.drawable.ic_favorite_red_24dp
                else R.drawable.ic_favorite_border_white_24dp)
        }

        fun bind(item: AreaSummary, onFavoriteChanged: (AreaSummary, Int) -> Unit) {

            textName.text = item.name
            textLocation.text = item.city + ", " + item.state

            //Update details if applicable
            if (item.areaDiscoverDetails != null){
                textAreaDiscoverDetails?.text = item.areaDiscoverDetails
                textAreaDiscoverDetails?.visibility = View.VISIBLE
                // applyDimension multiplies by screen density, so on a density of 3.0 the padding
                // is 24 px on each side.
                textDetailsContainer?.apply {
                    // 8dp converted to pixels
                    val padding = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f, imageBg.resources.displayMetrics).toInt()
                    setPadding(padding, padding, padding, padding)
                }
            }
            else{
                // Holders are recycled, so a row that showed details must be cleared here or it
                // would keep the previous item's text and padding.
                textAreaDiscoverDetails?.text = null
                textAreaDiscoverDetails?.visibility = View.GONE
                textDetailsContainer?.setPadding(0, 0, 0, 0)
            }

            // A null distance hides the label; otherwise "#.#" keeps at most one decimal, so 3.46
            // shows as "3.5 mi" and 2.0 as "2 mi".
            item.distance.let {
                textDistance.visibility = if (it == null) View.GONE else View.VISIBLE
                textDistance.text = if (it == null) ""
                else DecimalFormat("#.#").format(it) + " mi"
            }

            // A null photoUrl falls back to the bundled placeholder; fit() waits until imageBg is
            // measured and centerCrop() fills it, cropping the overflow.
            with(item.photoUrl) {
                if (this != null){
                    Picasso.get().load(this).fit().centerCrop().into(imageBg)
                }
                else {
                    Picasso.get().load(R.drawable.placeholderimage)
                        .fit().centerCrop().into(imageBg)
                }
            }
            imageAlert.visibility = if (!item.hasAlerts) View.GONE else View.VISIBLE

            // use favorite flag to determine visual
            setFavoriteIcon(item.isFavorite)

            // Listeners are set on every bind, replacing those of the row's previous item, so each
            // closure refers to the item now shown.
            imageAlert.setOnClickListener {
                val directions = MainNavDirections.actionAlerts(item.areaId.toString())
                itemView.findNavController().navigate(directions)
            }
            imageFavorite.setOnClickListener {

                // The callback gets the resulting favorite state; the item is updated in place
                // before onFavoriteChanged is called with it and a fixed 0.
                FavoriteLogic.onClick(it.context, item.name, item.isFavorite) { isFavorite ->

                    //trigger update on adapter
                    item.isFavorite = isFavorite
                    onFavoriteChanged(item, 0)
                    setFavoriteIcon(isFavorite)
                }
            }

            itemView.setOnClickListener {
                val directions = MainNavDirections.actionPark(item.areaId)
                itemView.findNavController().navigate(directions)

            }
        }

        companion object {
            /**
             * Normal rows inflate item_park and Discover rows item_park2; attachToRoot is false
             * because RecyclerView adds the view itself.
             */
            fun create(parent: ViewGroup, type: AreaSummaryType): ParkViewHolder {
                val layoutId = when (type) {
                    AreaSummaryType.Normal -> R.layout.item_park
                    AreaSummaryType.Discover -> R.layout.item_park2
                }
                val view = LayoutInflater.from(parent.context)
                    .inflate(layoutId, parent, false)
                return ParkViewHolder(view)
            }
        }
    }

    /* Diff  between Old and New AreaSummary items */
    private class AreaSummaryDiffCallback : DiffUtil.ItemCallback<AreaSummary>() {
        /**
         * Rows are the same park when areaId matches, letting DiffUtil move or update them instead
         * of recreating them.
         */
        override fun areItemsTheSame(oldItem: AreaSummary, newItem: AreaSummary): Boolean {
            return oldItem.areaId == newItem.areaId
        }

        override fun areContentsTheSame(oldItem: AreaSummary, newItem: AreaSummary): Boolean {
            // The extra isFavorite check makes a flipped favorite count as a change however
            // AreaSummary's equals is defined.
            return oldItem == newItem && oldItem.isFavorite == newItem.isFavorite
        }
    }

    /* View methods */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ParkViewHolder.create(parent, type)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val current = getItem(position)
        // The cast holds because onCreateViewHolder only creates ParkViewHolder; a null item
        // leaves the holder unbound.
        current?.let {
            (holder as ParkViewHolder).bind(it, onFavoriteChanged)
        }
    }

}
