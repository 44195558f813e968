/*
 * Runtime type key for the Context that NetworkHelperBinding hands to NetworkHelper.
 */
package gov.ny.its.nysparks

import android.content.Context
import org.kodein.di.TypeReference

class ContextForNetworkHelperTypeRef : TypeReference<Context>()
