package gov.ny.its.nysparks

import org.kodein.di.TypeReference

/**
 * Runtime type key for the Int area id given to the AlertsViewModelFactory factory binding.
 */
class AreaIdForAlertsViewModelFactoryTypeRef : TypeReference<Int>()
