/*
 * Captures the WalletViewModelFactory type for Kodein despite JVM generic erasure.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.ui.wallet.WalletViewModelFactory
import org.kodein.di.TypeReference

class WalletViewModelFactoryProviderTypeRef : TypeReference<WalletViewModelFactory>()
