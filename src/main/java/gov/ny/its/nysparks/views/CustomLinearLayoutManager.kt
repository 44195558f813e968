package gov.ny.its.nysparks.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical list layout without predictive item animations, so a list replaced while it is
 * still animating does not trip RecyclerView's inconsistency check.
 */
class CustomLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
