package com.privoza.delta.analytics.metrics.error

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.error.ErrorReporterViewModel
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.R
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * While applied, records every error the screen's view model reports, from the screen's site
 * location, with the message the user is shown for it.
 */
class ErrorMetricsReporterViewDelegate @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val viewModel: ErrorReporterViewModel<*>,
    private val errorMetricsEvent: ErrorMetricsEvent,
    private val stringProvider: StringProvider
) : Policy {

    override fun apply(): Disposable = viewModel.state
        .ofType(Status.Error::class.java)
        .observeOn(schedulerProvider.io())
        .subscribe { error ->
            errorMetricsEvent.recordHandledException(
                ErrorMetricsData(error.error, viewModel.siteLocation, stringProvider.getString(R.string.msg_error_generic))
            )
        }
}
