/*
 * Binds fee rows by finding text2 within the bound view and showing the data, which must be
 * Spanned, as text with tappable links.
 */
package gov.ny.its.nysparks.ui.park

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.SimpleAdapter
import android.widget.TextView

object FeesViewBinder : SimpleAdapter.ViewBinder {
  override fun setViewValue(
    view: View,
    data: Any?,
    textRepresentation: String?
  ): Boolean {
    val textView = view.findViewById<TextView>(android.R.id.text2)
    textView?.apply {
      movementMethod = LinkMovementMethod.getInstance()
      text = data as Spanned
    }
    // False hands binding back to SimpleAdapter's default.
    return textView != null
  }
}
