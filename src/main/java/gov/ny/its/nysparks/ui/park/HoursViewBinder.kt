/*
 * Binds hours rows when the bound view is itself a TextView, showing the data, which must be
 * Spanned, with tappable links; other views return false.
 */
package gov.ny.its.nysparks.ui.park

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.SimpleAdapter
import android.widget.TextView

object HoursViewBinder : SimpleAdapter.ViewBinder {
  override fun setViewValue(
    view: View,
    data: Any?,
    textRepresentation: String?
  ): Boolean {
    val textView = view as? TextView
    textView?.let {
      textView.movementMethod = LinkMovementMethod.getInstance()
      textView.text = data as Spanned
    }
    return textView != null
  }
}
