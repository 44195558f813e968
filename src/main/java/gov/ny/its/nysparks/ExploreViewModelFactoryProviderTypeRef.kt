/*
 * Captures the ExploreViewModelFactory type for Kodein through a generic supertype.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.ui.explore.ExploreViewModelFactory
import org.kodein.di.TypeReference

class ExploreViewModelFactoryProviderTypeRef : TypeReference<ExploreViewModelFactory>()
