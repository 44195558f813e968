/*
 * Fades the background layer of the navigation icon and of each menu-item icon between transparent
 * and a translucent colour as an app bar collapses or expands. generalOnOffsetChangedListener
 * builds a forward and a reverse animator set up front. It starts the forward set on COLLAPSED and
 * the reverse set on EXPANDED, and ignores any other state. Each menu-item icon must be a
 * LayerDrawable with a GradientDrawable under the ic_menuitem_bg layer id.
 */
package gov.ny.its.nysparks.utilities

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.MenuItem

import androidx.vectordrawable.graphics.drawable.ArgbEvaluator

import com.google.android.material.appbar.AppBarLayout

import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.views.AppBarStateChangeListener

class MenuHelper {
    companion object {
        fun generalOnOffsetChangedListener(navigationIcon: Drawable?,
                                                   menuItems: Array<MenuItem>): AppBarLayout.OnOffsetChangedListener {
            // Both sets are built once here and reused on every state change, so no new animators
            // are created per change.
            val animationSet = createMenuItemsAnimationSet(navigationIcon, menuItems, false)
            val animationSetReverse = createMenuItemsAnimationSet(navigationIcon, menuItems, true)

            return object : AppBarStateChangeListener() {
                override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                    when (state) {
                        State.COLLAPSED -> animationSet.start()
                        State.EXPANDED -> animationSetReverse.start()
                        else -> {}
                    }
                }
            }
        }

        fun createMenuItemsAnimationSet(navigationIcon: Drawable?, menuItems: Array<MenuItem>,
                                                        reverse: Boolean): AnimatorSet {
            val animations = mutableListOf<Animator>()
            // The navigation icon is skipped when it is null or not layered. Menu-item icons are
            // cast without a check and throw ClassCastException if they are not layered.
            if (navigationIcon is LayerDrawable) {
                animations.add(createMenuItemAnimation(
                        navigationIcon.findDrawableByLayerId(R.id.ic_menuitem_bg) as GradientDrawable, reverse))
            }

            menuItems.forEach {
                (it.icon as LayerDrawable).findDrawableByLayerId(R.id.ic_menuitem_bg)
                        .let { d ->
                            animations.add(createMenuItemAnimation(d as GradientDrawable, reverse))
                        }
            }

            // All the animators run in parallel for 500 ms.
            return AnimatorSet().apply {
                playTogether(animations)
                duration = 500
            }
        }

        fun createMenuItemAnimation(gDrawable: GradientDrawable, reverse: Boolean): ObjectAnimator {
            val translucentColor = Color.parseColor("#80000000")

            // The "color" property animates the drawable's setColor through ArgbEvaluator, so
            // alpha and colour blend together. Reverse swaps the endpoints, going from translucent
            // to 0, which is fully transparent.
            return ObjectAnimator.ofObject(gDrawable, "color", ArgbEvaluator(),
                    if (reverse) 0 else translucentColor, if (reverse) translucentColor else 0)
        }

    }
}
