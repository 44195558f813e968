/*
 * Shows regions as checkboxes, backed by a caller-owned ArrayList. Each row's checked state comes
 * from item.isSelected, and a click passes that RegionList to itemCheckBoxEvent. The adapter never
 * changes isSelected or notifies itself, so list changes appear only after the owner updates the
 * list and notifies the adapter.
 */
package gov.ny.its.nysparks.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.data.entity.RegionList

/**
 *
 * Simple class handling region data
 *
 * @property itemCheckBoxEvent
 * @property regionList
 */
class RegionsAdapter(
  val itemCheckBoxEvent: ( (RegionList) -> Unit), private val regionList: ArrayList<RegionList>) : RecyclerView.Adapter<RegionsAdapter.RegionsViewHolder>() {



  inner class RegionsViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    private val checkBox: MaterialCheckBox = root.findViewById(R.id.check_box)

    /**
     *
     * Bind RegionList item
     *
     * @param item
     */
    fun bind(item: RegionList) {

      checkBox.text = item.regionName
      // Set on every bind so a recycled checkbox does not keep a previous region's state.
      checkBox.isChecked = item.isSelected

    checkBox.setOnClickListener {
        // The click toggles the box on screen, but the item is left unchanged here; the next
        // rebind shows item.isSelected again.
        itemCheckBoxEvent.invoke(item)

      }
    }


  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionsAdapter.RegionsViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_select_region, parent, false)
    return RegionsViewHolder(view)
  }

  override fun onBindViewHolder(holder: RegionsAdapter.RegionsViewHolder, position: Int) {
    regionList[position].let {
      holder.bind(it)
    }
  }

  override fun getItemCount(): Int = regionList.size



}
