package gov.ny.its.nysparks.ui.park

import gov.ny.its.nysparks.ui.sharedviewmodels.ParksViewModelFactory

import org.kodein.di.TypeReference

/**
 * Type token used to look up the ParksViewModelFactory instance
 */
class ParksViewModelFactoryReference : TypeReference<ParksViewModelFactory>()
