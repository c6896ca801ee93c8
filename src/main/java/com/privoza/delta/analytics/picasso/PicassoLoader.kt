package com.privoza.delta.analytics.picasso

import android.net.Uri

import androidx.annotation.DrawableRes

import com.squareup.picasso.RequestCreator

import okhttp3.Interceptor

/**
 * Single entry point for image requests from a remote URL, a local URI or a drawable resource.
 * Only URL and URI loads accept an optional interceptor.
 */
interface PicassoLoader {

    /**
     * Loads the bitmap for given [url].
     * Places this into a [RequestCreator] which can be used to specify
     * options like [resize] or configuration [transform].
     */
    fun load(url: String?, interceptor: Interceptor? = null): RequestCreator

    /**
     * Loads the bitmap for the given [uri].
     * @param uri Local image URI.
     * @return Local image request creator.
     */
    fun load(uri: Uri?, interceptor: Interceptor? = null): RequestCreator

    /**
     * Loads the bitmap for the given [resId].
     * @param resId Local image resource id.
     * @return Local image request creator.
     */
    fun load(@DrawableRes resId: Int): RequestCreator
}
