/*
 * Captures the Android Context type that ConnectivityInterceptorBinding resolves for its
 * constructor.
 */
package gov.ny.its.nysparks

import android.content.Context
import org.kodein.di.TypeReference

class ContextForConnectivityInterceptorTypeRef : TypeReference<Context>()
