/*
 * Fetches the cloud config body over HTTP and catches every Exception, logging it under a category
 * and returning a default CloudConfigBody instead. The Moshi instance and the uncached OkHttp
 * client, whose timeouts come from CloudConfigTimeOutValue, are declared first because the
 * Retrofit API object is built from them during construction.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import android.util.Log
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONException
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * Fetches the player's cloud config from v4/config.json under [baseUrl], which the app's
 * player_cloud_config_base_url setting names.
 */
open class DefaultCloudConfigService(baseUrl: String) : CloudConfigService {

    private val cloudConfigTimeOutValue : CloudConfigTimeOutValue = CloudConfigTimeOutValue()
    private var moshi: Moshi = Moshi.Builder().build()
    private var client: OkHttpClient = OkHttpClient.Builder()
        .cache(null)
        .connectTimeout(cloudConfigTimeOutValue.connectTimeOutMs,TimeUnit.MILLISECONDS)
        .readTimeout(cloudConfigTimeOutValue.readTimeOutMs,TimeUnit.MILLISECONDS)
        .build()
    /**
     * Retrofit throws here, during construction, if the base URL does not end in a slash; because
     * this is an internal var, code in the same module can replace the API instance.
     */
    internal var retrofit: CloudConfigAPI = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(client)
        .build()
        .create(CloudConfigAPI::class.java)

    override suspend fun getCloudConfigBody(): CloudConfigBody {
        return withContext(Dispatchers.IO) {
            try {
                // A null response body also maps to the default body.
                retrofit.getCloudConfig() ?: CloudConfigBody()
            } catch (e: Exception) {
                if (e is HttpException ) {
                    Log.d("DEBUG_APF_CLOUD_CONFIG", "HTTP EXCEPTION; Details: $e")
                } else if (e is JSONException || e is JsonEncodingException) {
                    Log.d("DEBUG_APF_CLOUD_CONFIG", "PARSING EXCEPTION; Details: $e")
                } else if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                    Log.d("DEBUG_APF_CLOUD_CONFIG", "CONNECT EXCEPTION; Details: $e")
                } else {
                    Log.d("DEBUG_APF_CLOUD_CONFIG", "UNKNOWN EXCEPTION; Details: $e")
                }

                // Fall back to a body built from its default values
                CloudConfigBody()
            }
        }
    }

}
