package tv.belsario.homeos.flows

import android.content.Context

/**
 * Abstract HomeFlows implementation.
 * Adds an overload that attaches an Android Context to the options before starting a flow.
 */
abstract class HomeFlows : HomeFlowsCommon() {
    /**
     * Start a flow, storing the given activity context in the options.
     */
    fun startFlow(
        activityContext: Context,
        type: HomeFlowType,
        state: HomeFlowState,
        options: HomeFlowOptions
    ) {
        // Mutates the caller's options before delegating so the flow can read the context; copies
        // of these options drop it.
        options.context = activityContext
        startFlow(type, state, options)
    }

    protected abstract override fun startFlow(
        type: HomeFlowType,
        state: HomeFlowState,
        options: HomeFlowOptions
    )
}
