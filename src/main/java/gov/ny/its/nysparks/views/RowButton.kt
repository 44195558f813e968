package gov.ny.its.nysparks.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import gov.ny.its.nysparks.R

/**
 * A row with a label button (`button`, its text from `android:text`) and an arrow
 * (`image_arrow`). The children take no clicks, so a tap anywhere goes to the row's listener.
 */
class RowButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        LayoutInflater.from(context).inflate(R.layout.view_row_button, this, true)
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        findViewById<MaterialButton>(R.id.button).text = a.getText(0)
        a.recycle()
    }
}
