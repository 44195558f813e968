/*
 * Captures the ParkViewModelFactory type for Kodein through this subclass's supertype.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.ui.park.ParkViewModelFactory
import org.kodein.di.TypeReference

class ParkViewModelFactoryFactoryTypeRef : TypeReference<ParkViewModelFactory>()
