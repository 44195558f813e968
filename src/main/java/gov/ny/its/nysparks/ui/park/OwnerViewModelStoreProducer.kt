/*
 * Returns the view model store of the owner the producer yields, calling the producer on each
 * request.
 */
package gov.ny.its.nysparks.ui.park

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
