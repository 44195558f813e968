/*
 * Lists the fields of the popup held by an ArcGIS PopupManager, one row per displayed field with
 * its label and formatted value. The row count and each bound row both read displayedFields by
 * position, so rows match fields only while that list stays the same; a null manager gives an
 * empty list.
 */
package gov.ny.its.nysparks.ui.park_map.arcgis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.esri.arcgisruntime.mapping.popup.PopupManager

import gov.ny.its.nysparks.R

class SimpleAttributeAdapter(private val mPopupManager: PopupManager?) :
    RecyclerView.Adapter<SimpleAttributeAdapter.ViewHolder?>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val rowView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.simple_attribute_row, parent, false)
        return ViewHolder(rowView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mPopupManager?.let {
            val field = it.displayedFields[position]
            holder.valueView.text = it.getFormattedValue(field)
            val label = it.getFieldLabel(field)
            // Falls back to the raw field name when the popup gives no label, so a field with a
            // null or empty label shows its fieldName instead.
            if (label == null || label.isEmpty()) {
                holder.labelView.text = field.fieldName
            } else {
                holder.labelView.text = it.getFieldLabel(field)
            }
        }
    }

    override fun getItemCount(): Int {
        return mPopupManager?.displayedFields?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder is only reused for the row at the same
        // position.
        return position
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelView: TextView = itemView.findViewById(R.id.popup_attributeview_fieldlabel)
        val valueView: TextView = itemView.findViewById(R.id.popup_attributeview_fieldvalue)
    }
}
