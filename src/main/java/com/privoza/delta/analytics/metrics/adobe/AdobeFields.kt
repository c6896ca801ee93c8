package com.privoza.delta.analytics.metrics.adobe

import com.privoza.delta.analytics.dependencies.AuthManagerAnalytics

/** The page type as given, or "no page type". */
fun getPageField(type: String?): String = type?.takeIf { it.isNotBlank() } ?: "no page type"

/** The value as given, or "no <name>" for the field named by [key] ("user.dcg_profile_id" gives "no dcg_profile_id"). */
fun getUserField(key: String, value: String?): String =
    value?.takeIf { it.isNotBlank() } ?: "no ${key.substringAfterLast('.')}"

fun getMvpdState(isAuthenticated: Boolean): String = if (isAuthenticated) "authenticated" else "not authenticated"

/**
 * The preview pass when the user is on it, else the provider's name, or "no mvpd".
 */
fun getMvpdName(isFoxProviderForAuth: Boolean, displayName: String?): String = when {
    isFoxProviderForAuth -> AuthManagerAnalytics.PREVIEW_PASS_PROVIDER_ID
    !displayName.isNullOrBlank() -> displayName
    else -> "no mvpd"
}
