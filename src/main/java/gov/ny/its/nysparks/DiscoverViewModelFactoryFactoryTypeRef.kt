/*
 * Captures the DiscoverViewModelFactory type for Kodein despite JVM generic erasure.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.ui.discover.DiscoverViewModelFactory
import org.kodein.di.TypeReference

class DiscoverViewModelFactoryFactoryTypeRef : TypeReference<DiscoverViewModelFactory>()
