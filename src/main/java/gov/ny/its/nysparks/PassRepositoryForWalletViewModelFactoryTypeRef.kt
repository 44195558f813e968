/*
 * Runtime type key for the PassRepository that WalletViewModelFactoryBinding looks up.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.PassRepository
import org.kodein.di.TypeReference

class PassRepositoryForWalletViewModelFactoryTypeRef : TypeReference<PassRepository>()
