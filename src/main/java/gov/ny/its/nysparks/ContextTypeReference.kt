/*
 * Type key naming Context, used to look up the injected Context.
 */
package gov.ny.its.nysparks

import android.content.Context

import org.kodein.di.TypeReference

class ContextTypeReference : TypeReference<Context>()
