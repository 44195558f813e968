/*
 * Pager adapter that inflates the slide for each position into the container, returns the view as
 * its page key, and removes the view when the pager drops the page; only the final slide gets a
 * done handler.
 */
package gov.ny.its.nysparks.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import gov.ny.its.nysparks.R

/**
 * One page per welcome slide layout. The button on the last slide calls onDone.
 */
class WelcomePagerAdapter(
    private val layouts: Array<Int>,
    private val onDone: () -> Unit
) : PagerAdapter() {
    override fun getCount(): Int = layouts.size

    /**
     * instantiateItem returns the view itself as the key, so an identity check is enough to match
     * them.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(layouts[position], container, false)
        if (position == layouts.size - 1) {
            view.findViewById<View>(R.id.button_getstarted).setOnClickListener { onDone() }
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
