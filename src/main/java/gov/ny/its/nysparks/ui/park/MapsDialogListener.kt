package gov.ny.its.nysparks.ui.park

import android.content.DialogInterface
import android.util.Log
import android.widget.SimpleAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import gov.ny.its.nysparks.data.entity.AreaTrailmapEntity
import gov.ny.its.nysparks.utilities.NysHelper

/**
 * Dialog item click listener that opens the document of the selected trail map.
 */
internal class MapsDialogListener(
  private val builder: MaterialAlertDialogBuilder,
  private val adapter: SimpleAdapter,
  private val trailmaps: List<AreaTrailmapEntity>,
  private val list: List<Map<String, String?>>
) : DialogInterface.OnClickListener {
  /**
   * i is a row index into both trailmaps and list, so both must match the adapter rows in order
   * and length.
   */
  override fun onClick(di: DialogInterface?, i: Int) {
    // The 'i' argument contains the index position of the selected item
    val trailmapUrl = trailmaps[i].docUrl
    // The title comes from list and the URL from trailmaps, both read at index i.
    val msg = "Open maps to get directions to ${list[i]["title"]}: ${trailmapUrl}"
    Log.i(MaterialAlertDialogBuilder::class.java.simpleName, msg)
    NysHelper.openUrl(builder.context, trailmapUrl)
  }
}
