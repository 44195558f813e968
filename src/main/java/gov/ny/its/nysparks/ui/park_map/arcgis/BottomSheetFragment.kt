/*
 * Shows a bottom-sheet dialog describing a map feature, using a BottomSheetContentConfig passed in
 * through the fragment arguments. newInstance stores the config in a Bundle, and onCreateView
 * reads it back and fills in the title and optional description. onCreateView then calls showIcons
 * for the trail-use row and showBlazeColors for up to two blaze swatches, which are tinted by
 * setColor. The config is the only state these methods share, and it is set only in onCreateView,
 * so the helpers must run after it is read.
 */
package gov.ny.its.nysparks.ui.park_map.arcgis

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import gov.ny.its.nysparks.R

class BottomSheetFragment : BottomSheetDialogFragment(){

    /**
     * Stays null when the fragment has no arguments; readers check for null first, so a missing
     * config hides the description and blaze rows.
     */
    private var contentConfig: BottomSheetContentConfig? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Arguments are read before the layout is inflated so that showIcons and showBlazeColors
        // see the config; newInstance is what puts it there under KEY_ARG_CONFIG.
        arguments?.apply {
            contentConfig = getParcelable(KEY_ARG_CONFIG)
        }
        val view = inflater.inflate(R.layout.bottom_popup_view, container, false)
            view.apply {
                val titleView = findViewById<TextView>(R.id.simple_titleview_title)
                val editInfoView = findViewById<TextView>(R.id.simple_titleview_editinfo)
                val contentTitle = contentConfig?.title
                titleView.text = contentTitle
                // TextUtils.isEmpty is true for both null and an empty string, so a missing config
                // or description hides the edit-info line instead of leaving a blank row.
                if (TextUtils.isEmpty(contentConfig?.description)){
                    editInfoView.visibility = View.GONE
                } else {
                    editInfoView.text = contentConfig?.description
                }
                showIcons(view)
                showBlazeColors(view)
            }
            return view
    }

    /**
     * Fills the horizontal trail-use list. Only a non-null, empty list switches to the no-data
     * text. A null list skips that check and is handed to the adapter as null, and any other list
     * is submitted as it is.
     */
    private fun showIcons(view: View) {
        val trailUsesView = view.findViewById<RecyclerView>(R.id.simple_attribute_view)
        val noDataView = view.findViewById<TextView>(R.id.trail_uses_no_data)
        val bottomSheetIconsAdapter = BottomSheetIconsAdapter()

        // Check if trail uses list is empty
        if (contentConfig?.trailUses != null && contentConfig!!.trailUses!!.isEmpty()){
            // Hides the list, shows the no-data label, and returns before any layout manager or
            // adapter is attached.
            trailUsesView.visibility = View.GONE
            noDataView.visibility = View.VISIBLE
            return
        }

        trailUsesView.apply {
            layoutManager = LinearLayoutManager(activity).apply {
                orientation = RecyclerView.HORIZONTAL
            }
            visibility = View.VISIBLE
            setHasFixedSize(true)
            bottomSheetIconsAdapter.submitList(contentConfig?.trailUses)
            adapter = bottomSheetIconsAdapter
        }
    }

    /**
     * Fills two fixed blaze slots (image1/text_rose and image2/text_yellow). With no entries the
     * whole block, title included, is hidden; one entry fills the first slot and hides the second;
     * two or more fill both. For example, ["Red", "Blue", "Tan"] shows Red and Blue and never
     * shows Tan.
     */
    private fun showBlazeColors(view: View) {
        val colorIconImageView1 = view.findViewById<ImageView>(R.id.image1)
        val colorIconImageView2 = view.findViewById<ImageView>(R.id.image2)
        val colorTextView1 = view.findViewById<TextView>(R.id.text_rose)
        val colorTextView2 = view.findViewById<TextView>(R.id.text_yellow)
        val blazeBlockTitleText = view.findViewById<TextView>(R.id.blaze_text)

        // Check if blaze list is missing or empty
        if (contentConfig?.blazes.isNullOrEmpty()){
            colorIconImageView1.visibility = View.GONE
            colorIconImageView2.visibility = View.GONE
            colorTextView1.visibility = View.GONE
            colorTextView2.visibility = View.GONE
            blazeBlockTitleText.visibility = View.GONE
            return
        }

        // Check if there is one blaze color we need to populate
        if (contentConfig?.blazes != null && contentConfig!!.blazes?.size == 1) {
            contentConfig!!.blazes?.get(0)?.let { setColor(colorIconImageView1, colorTextView1, it) }
            colorIconImageView2.visibility = View.GONE
            colorTextView2.visibility = View.GONE
        }

        // Check if there are two or more blaze colors; the first two are populated
        if (contentConfig?.blazes != null && contentConfig!!.blazes!!.size >= 2) {
            contentConfig!!.blazes?.get(0)?.let { setColor(colorIconImageView1, colorTextView1, it) }
            contentConfig!!.blazes?.get(1)?.let { setColor(colorIconImageView2, colorTextView2, it) }
        }
    }

    /**
     * Compares the blaze name with each BlazeColor.colorValue using exact, case-sensitive string
     * equality. There is no else branch, so a name with no match, such as "red" or "Navy", leaves
     * the image and text as the layout set them. Each matched colour tints the shared circle
     * drawable with an opaque filter (alpha 255) and shows the name as the label.
     */
    private fun setColor(colorImage: ImageView, colorText: TextView, currentColor: String) {
        when (currentColor) {
            BlazeColor.AQUA.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle)
                colorImage.setColorFilter(Color.argb(255, 0, 255, 197))
                colorText.text = currentColor
            }
            BlazeColor.BLACK.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle)
                colorImage.setColorFilter(Color.argb(255, 0, 0, 0))
                colorText.text = currentColor
            }
            BlazeColor.ORANGE.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle)
                colorImage.setColorFilter(Color.argb(255, 255, 170, 0))
                colorText.text = currentColor
            }
            // White uses its own drawable and sets no colour filter, unlike every other branch.
            BlazeColor.WHITE.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle_white)
                colorText.text = currentColor
            }
            BlazeColor.BLUE.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle)
                colorImage.setColorFilter(Color.argb(255, 0, 92, 230))
                colorText.text = currentColor
            }
            BlazeColor.BROWN.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle)
                colorImage.setColorFilter(Color.argb(255, 115, 76, 0))
                colorText.text = currentColor
            }
            BlazeColor.DARKGREEN.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle)
                colorImage.setColorFilter(Color.argb(255, 38, 115, 0))
                colorText.text = currentColor
            }
            BlazeColor.GRAY.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle)
                colorImage.setColorFilter(Color.argb(255, 128, 128, 128))
                colorText.text = currentColor
            }
            BlazeColor.YELLOW.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle)
                colorImage.setColorFilter(Color.argb(255, 255, 255, 0))
                colorText.text = currentColor
            }
            BlazeColor.GREEN.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle)
                colorImage.setColorFilter(Color.argb(255, 85, 255, 0))
                colorText.text = currentColor
            }
            BlazeColor.LIGHTBLUE.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle)
                colorImage.setColorFilter(Color.argb(255, 0, 197, 255))
                colorText.text = currentColor
            }
            BlazeColor.LIGHTPURPLE.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle)
                colorImage.setColorFilter(Color.argb(255, 223, 115, 255))
                colorText.text = currentColor
            }
            BlazeColor.LIME.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle)
                colorImage.setColorFilter(Color.argb(255, 209, 255, 115))
                colorText.text = currentColor
            }
            BlazeColor.PINK.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle)
                colorImage.setColorFilter(Color.argb(255, 255, 0, 197))
                colorText.text = currentColor
            }
            BlazeColor.PURPLE.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle)
                colorImage.setColorFilter(Color.argb(255, 169, 0, 230))
                colorText.text = currentColor
            }
            BlazeColor.RED.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle)
                colorImage.setColorFilter(Color.argb(255, 255, 0, 0))
                colorText.text = currentColor
            }
            BlazeColor.TEAL.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle)
                colorImage.setColorFilter(Color.argb(255, 0, 168, 132))
                colorText.text = currentColor
            }
            BlazeColor.TAN.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle)
                colorImage.setColorFilter(Color.argb(255, 255, 235, 190))
                colorText.text = currentColor
            }
            BlazeColor.MAROON.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle)
                colorImage.setColorFilter(Color.argb(255, 128, 0, 0))
                colorText.text = currentColor
            }
            BlazeColor.LIGHTPINK.colorValue -> {
                colorImage.setImageResource(R.drawable.icon_blaze_circle)
                colorImage.setColorFilter(Color.argb(255, 255, 190, 232))
                colorText.text = currentColor
            }
        }
    }

    companion object {
        /**
         * Bundle key written by newInstance and read by onCreateView; both must use this same
         * constant.
         */
        private const val KEY_ARG_CONFIG = "KEY_ARG_CONFIG"

        /**
         * Passes the config through the arguments Bundle rather than a constructor parameter,
         * because Android keeps fragment arguments when it recreates a fragment, for example after
         * a rotation, and onCreateView reads them again.
         */
        fun newInstance(config: BottomSheetContentConfig): BottomSheetFragment {
            val fragment = BottomSheetFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_ARG_CONFIG, config)
            fragment.arguments = bundle

            return fragment
        }
    }
}
