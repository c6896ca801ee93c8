package com.privoza.delta.authentication.facebook.graphapi

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.privoza.delta.authentication.facebook.model.FacebookData
import com.privoza.delta.common.JsonParser
import io.reactivex.Single

/**
 * Reads the signed-in user's profile from the Facebook Graph API.
 */
class GraphRequestClient(private val jsonParser: JsonParser) {

    /**
     * The profile of the user the token belongs to, with the fields the app reads; fails when the
     * Graph API answers an error.
     */
    fun getFacebookData(accessToken: AccessToken): Single<FacebookData> = Single.create { emitter ->
        val request = GraphRequest.newMeRequest(accessToken) { json, response ->
            val error = response?.error
            val data = json?.let { jsonParser.fromJson(it.toString(), FacebookData::class.java) }
            when {
                error != null -> emitter.tryOnError(error.exception ?: IllegalStateException(error.errorMessage))
                data == null -> emitter.tryOnError(IllegalStateException("No Facebook profile"))
                else -> emitter.onSuccess(data)
            }
        }
        request.parameters = android.os.Bundle().apply { putString("fields", FIELDS) }
        request.executeAsync()
    }

    companion object {
        const val FIELDS = "id,birthday,first_name,last_name,gender,link,locale,name,email,timezone,verified"
    }
}
