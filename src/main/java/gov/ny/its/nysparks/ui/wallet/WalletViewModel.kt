/*
 * Exposes stored passes as LiveData and runs pass changes in coroutines that are cancelled when
 * the view model is cleared.
 */
package gov.ny.its.nysparks.ui.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gov.ny.its.nysparks.data.entity.PassEntity
import gov.ny.its.nysparks.repos.PassRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WalletViewModel constructor(private val passRepo: PassRepository)
    : ViewModel() {

    /**
     * Fetched once, at construction.
     */
    val passes: LiveData<List<PassEntity>> = passRepo.loadPasses()

    fun addPass(passNumber: String): Job = viewModelScope.launch {
        passRepo.insertPass(passNumber)
        // Runs only after the insert returns, and rechecks every pass, not just the new one.
        passRepo.verifyAllPasses()
    }

    fun verifyAllPasses(): Job = viewModelScope.launch {
        passRepo.verifyAllPasses()
    }
}
