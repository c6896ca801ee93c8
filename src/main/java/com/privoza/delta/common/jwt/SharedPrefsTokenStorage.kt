package com.privoza.delta.common.jwt

import android.content.SharedPreferences
import com.privoza.delta.common.JsonParser

/**
 * Keeps the JWT as JSON in preferences. A token that an older install left in the legacy
 * preferences is read once and moved over.
 */
class SharedPrefsTokenStorage(
    private val preferences: SharedPreferences,
    private val legacyPreferences: SharedPreferences,
    private val parser: JsonParser
) : TokenStorage {

    override fun loadToken(): JwtAccessToken {
        preferences.getString(KEY_TOKEN, null)?.let { return parse(it) }
        val legacy = legacyPreferences.getString(KEY_TOKEN, null) ?: return JwtAccessToken()
        return parse(legacy).also {
            saveToken(it)
            legacyPreferences.edit().remove(KEY_TOKEN).apply()
        }
    }

    override fun saveToken(token: JwtAccessToken) {
        preferences.edit().putString(KEY_TOKEN, parser.toJson(token)).apply()
    }

    /** Unreadable JSON counts as signed out. */
    private fun parse(json: String): JwtAccessToken = try {
        parser.fromJson(json, JwtAccessToken::class.java) ?: JwtAccessToken()
    } catch (e: Exception) {
        JwtAccessToken()
    }

    companion object {
        const val KEY_TOKEN = "jwt_access_token"
    }
}

/**
 * Keeps the JWT for this run only, so every launch starts signed out.
 */
class InMemoryTokenStorage : TokenStorage {
    private var token = JwtAccessToken()

    override fun loadToken(): JwtAccessToken = token

    override fun saveToken(token: JwtAccessToken) {
        this.token = token
    }
}
