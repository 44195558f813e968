/*
 * Shows a list of alerts, each row with a title, a localized issue date, details and a nested list
 * of affected parks. Lists passed to submitList are diffed with AlertDiffCallback.
 * onCreateViewHolder inflates item_alert through AlertViewHolder.create, and onBindViewHolder
 * passes each AlertWithParks to bind. Each bind gives the row's inner RecyclerView a new
 * AlertAffectedParksAdapter holding that alert's areas.
 */
package gov.ny.its.nysparks.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.data.entity.AlertWithParks
import gov.ny.its.nysparks.utilities.Converters
import gov.ny.its.nysparks.utilities.NysHelper
import gov.ny.its.nysparks.views.RowButton
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

class AlertAdapter : ListAdapter<AlertWithParks, RecyclerView.ViewHolder>(AlertDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AlertViewHolder.create(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds AlertViewHolder.
        getItem(position)?.let {
            (holder as AlertViewHolder).bind(it)
        }
    }

    class AlertViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        companion object {
            fun create(parent: ViewGroup): AlertViewHolder = AlertViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_alert, parent, false)
            )
        }

        private val textTitle: TextView = root.findViewById(R.id.textTitle)
        private val textIssueDate: TextView = root.findViewById(R.id.textIssueDate)
        private val textDetails: TextView = root.findViewById(R.id.textDetails)
        private val textParksTitle: TextView = root.findViewById(R.id.textParksTitle)
        private val textParksList: RecyclerView = root.findViewById(R.id.textParksList)
        /**
         * Looked up as RowButton but kept as a plain View, since only its visibility and click
         * listener are used.
         */
        val rowDetails: View = root.findViewById<RowButton>(R.id.rowDetails)

        fun bind(item: AlertWithParks) {
            item.alert.apply {
                textTitle.text = this.title
                // dateIssued is an ISO string, parsed by Converters and shown in the MEDIUM
                // localized date style for the device locale; the !! throws a NullPointerException
                // if parsing returns null.
                textIssueDate.text =
                    Converters.fromIsoStringToDate(this.dateIssued)!!.format(
                        DateTimeFormatter.ofLocalizedDate(
                            FormatStyle.MEDIUM
                        )
                    )
                textDetails.text = this.details

                // Statewide alerts hide both the heading and the list, but the list is still
                // filled below either way.
                textParksTitle.visibility = if (this.isStatewide) View.GONE else View.VISIBLE
                textParksList.visibility = if (this.isStatewide) View.GONE else View.VISIBLE

                // A fresh adapter per bind keeps a recycled row from showing the previous alert's
                // parks.
                val adapter = AlertAffectedParksAdapter()
                adapter.submitList(item.areas)
                textParksList.adapter = adapter

                // The row shows only when resourceUrl is non-null; the click handler reads
                // resourceUrl again when tapped.
                rowDetails.visibility = if (this.resourceUrl != null) View.VISIBLE else View.GONE
                this.resourceUrl?.let {
                    rowDetails.setOnClickListener {
                        NysHelper.openUrl(rowDetails.context, this.resourceUrl)
                    }
                }
            }
        }
    }

    private class AlertDiffCallback : DiffUtil.ItemCallback<AlertWithParks>() {
        /**
         * Rows count as the same alert when alertId matches; a changed row is rebound when
         * AlertWithParks equality reports a difference.
         */
        override fun areItemsTheSame(oldItem: AlertWithParks, newItem: AlertWithParks): Boolean =
            oldItem.alert.alertId == newItem.alert.alertId

        override fun areContentsTheSame(oldItem: AlertWithParks, newItem: AlertWithParks): Boolean =
            oldItem == newItem
    }
}
