/*
 * Holds whether the entitlements check runs and which network IDs it requires.
 */
package com.privoza.delta.modeladaptation.login

data class RequiredEntitlementOptions(val enableEntitlementsCheck: Boolean = false,
                                      val requiredNetworkIds: List<String> = emptyList())
