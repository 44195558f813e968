/*
 * Captures the ParksViewModelFactory type for Kodein through a generic supertype.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.ui.sharedviewmodels.ParksViewModelFactory
import org.kodein.di.TypeReference

class ParksViewModelFactoryProviderTypeRef : TypeReference<ParksViewModelFactory>()
