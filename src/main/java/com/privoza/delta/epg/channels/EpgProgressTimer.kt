package com.privoza.delta.epg.channels

import com.privoza.delta.common.DateProvider
import io.reactivex.Observable
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** The clock the channels guide moves its "now" marker and on-air rows by. */
interface EpgProgressTimer {
    /** Now at once, then again at every minute. */
    fun ticks(): Observable<Date>
}

class EpgProgressTimerImpl @Inject constructor(
    private val dateProvider: DateProvider
) : EpgProgressTimer {

    override fun ticks(): Observable<Date> =
        Observable.interval(0, 1, TimeUnit.MINUTES).map { dateProvider.now }
}
