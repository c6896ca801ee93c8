/*
 * Retrofit endpoint that fetches the cloud configuration from the relative path v4/config.json.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import retrofit2.http.GET

internal interface CloudConfigAPI {
    @GET("v4/config.json")
    suspend fun getCloudConfig(): CloudConfigBody?
}
