/*
 * Supplies the shared CastContext after the Chromecast config loads: the config is read on the io
 * scheduler, and its app id goes to CastOptionsIdProvider before the context is fetched.
 */
package com.privoza.delta.videoplayer.googlecast.repository

import android.content.Context

import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.Chromecast
import com.privoza.delta.configuration.repository.ConfigItemRepository
import com.google.android.gms.cast.framework.CastContext

import io.reactivex.Single

class ConfigCastContextRepository constructor(
    context: Context,
    castConfigItemRepository: ConfigItemRepository<Chromecast>,
    schedulerProvider: SchedulerProvider
) : CastContextRepository {

    override val castContext: Single<CastContext> = castConfigItemRepository.configuration
        .subscribeOn(schedulerProvider.io())
        .flatMap {
            (it.id?.let { appId ->
                CastOptionsIdProvider.setCastAppId(appId)

                // fromCallable defers the lookup to subscription, so it runs on the ui scheduler
                // only after the app id is set.
                Single.fromCallable { CastContext.getSharedInstance(context) }
                    .subscribeOn(schedulerProvider.ui())
            } ?: Single.error(IllegalStateException("Config contained no chromecast app id")))
        }
}
