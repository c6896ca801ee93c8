package com.privoza.delta.analytics.picasso

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.squareup.picasso.Downloader
import com.squareup.picasso.LruCache
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The app's one image loader. Images come over OkHttp, so that a load can watch its own request
 * and response through an interceptor (for the image load metrics).
 */
object PicassoProvider {

    @Volatile
    private var picasso: Picasso? = null

    /** The interceptors waiting for the request of each URL they were given with. */
    private val interceptors = ConcurrentHashMap<String, Interceptor>()

    @JvmStatic
    fun with(context: Context): PicassoLoader = Loader(getPicasso(context))

    @JvmStatic
    fun getPicasso(context: Context): Picasso =
        picasso ?: synchronized(this) {
            picasso ?: Picasso.Builder(context.applicationContext)
                // The disk cache (10 MiB) is what the offline policies read.
                .downloader(OkHttpDownloader(OkHttpClient.Builder().addInterceptor(::interceptByUrl)
                    .cache(Cache(File(context.applicationContext.cacheDir, "picasso-cache"), 10L * 1024 * 1024)).build()))
                .memoryCache(ReleasingCache(context.applicationContext))
                .build()
                .also { picasso = it }
        }

    private fun interceptByUrl(chain: Interceptor.Chain): Response {
        val interceptor = interceptors.remove(chain.request().url.toString())
        return interceptor?.intercept(chain) ?: chain.proceed(chain.request())
    }

    private class Loader(private val picasso: Picasso) : PicassoLoader {
        override fun load(url: String?, interceptor: Interceptor?): RequestCreator {
            if (!url.isNullOrEmpty() && interceptor != null) interceptors[url] = interceptor
            return picasso.load(url)
        }

        override fun load(uri: Uri?, interceptor: Interceptor?): RequestCreator {
            if (uri != null && interceptor != null) interceptors[uri.toString()] = interceptor
            return picasso.load(uri)
        }

        override fun load(resId: Int): RequestCreator = picasso.load(resId)
    }

    /** An image served from memory makes no request, so the interceptor waiting for its URL is dropped. */
    private class ReleasingCache(context: Context) : LruCache(context) {
        override fun get(key: String): Bitmap? = super.get(key)?.also { interceptors.remove(key.substringBefore('\n')) }
    }

    /** Downloads over OkHttp; offline policies ask for the cached copy only. */
    private class OkHttpDownloader(private val client: OkHttpClient) : Downloader {
        override fun load(uri: Uri, networkPolicy: Int): Downloader.Response {
            val request = Request.Builder().url(uri.toString()).apply {
                if (NetworkPolicy.isOfflineOnly(networkPolicy)) header("Cache-Control", "only-if-cached, max-stale=2147483647")
            }.build()
            val response = client.newCall(request).execute()
            if (!response.isSuccessful) {
                response.close()
                throw IOException("${response.code} ${response.message} for $uri")
            }
            val body = response.body ?: throw IOException("No body for $uri")
            return Downloader.Response(body.byteStream(), response.cacheResponse != null, body.contentLength())
        }

        override fun shutdown() {
            client.dispatcher.executorService.shutdown()
        }
    }
}

/**
 * An interceptor that lets the request through and then hands [onResponse] the request and its
 * response.
 */
fun simplePicassoInterceptor(onResponse: (Request, Response) -> Unit): Interceptor = Interceptor { chain ->
    val response = chain.proceed(chain.request())
    onResponse(chain.request(), response)
    response
}

/** An interceptor that reports each image it lets through to this instrumentation. */
fun ImageLoadInstrumentation.simplePicassoInterceptor(): Interceptor =
    simplePicassoInterceptor { request, response -> onImageLoaded(request, response) }
