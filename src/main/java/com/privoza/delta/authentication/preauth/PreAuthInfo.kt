package com.privoza.delta.authentication.preauth

import android.content.SharedPreferences

/**
 * What preauthorization checks need: the app's requestor id, each network's auth resource id, and
 * where the user's preauthorized resources are kept between runs.
 */
class PreAuthInfo(
    val requestorId: String,
    val networkResourceIds: Map<String, String>,
    val storage: SharedPreferences
)
