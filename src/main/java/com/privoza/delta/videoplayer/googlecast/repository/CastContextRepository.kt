/*
 * Supplies the shared Google Cast context asynchronously, as a Single.
 */
package com.privoza.delta.videoplayer.googlecast.repository

import com.google.android.gms.cast.framework.CastContext
import io.reactivex.Single

interface CastContextRepository {
    val castContext: Single<CastContext>
}
