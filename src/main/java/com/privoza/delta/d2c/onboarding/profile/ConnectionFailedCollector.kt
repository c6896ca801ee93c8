/*
 * Turns each billing connection failure from a flow into a server-side error dialog on the plan
 * selection fragment, passing the failure's billing response name and its retry and cancel
 * callbacks through to that dialog.
 */
package com.privoza.delta.d2c.onboarding.profile

import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.d2c.onboarding.plans.model.ConnectionFailedResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionFailedCollector(private val fragment: PlanSelectionFragment) : FlowCollector<ConnectionFailedResponse> {

    override suspend fun emit(value: ConnectionFailedResponse) =
        fragment.showOnScreenError(
            ErrorType.SERVER_SIDE,
            fragment.onScreenErrorHelper.getOnScreenErrorWithErrorCodeExtraText("A013-1", value.billingResponse.name),
            value.onConnectionRetryCancelClicked,
            value.onConnectionRetryClicked
        )

}
