/*
 * Builds the wallet screen's view model from one PassRepository given at construction; each create
 * call makes a new WalletViewModel over that same repository.
 */
package gov.ny.its.nysparks.ui.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import gov.ny.its.nysparks.repos.PassRepository

class WalletViewModelFactory(
    private val passRepo: PassRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored and a WalletViewModel is always returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = WalletViewModel(passRepo) as T
}
