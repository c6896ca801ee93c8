/*
 * Suspending source of the CloudConfigBody; implementations decide where it comes from.
 */
package com.valroto.android.video.player.initializer.cloudconfig

interface CloudConfigService {
    suspend fun getCloudConfigBody(): CloudConfigBody
}
