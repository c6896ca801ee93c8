package tv.belsario.homeos.flows

/**
 * The platform-independent part of home flows: starting a flow of a type, in a state, with options.
 */
abstract class HomeFlowsCommon {
    protected abstract fun startFlow(type: HomeFlowType, state: HomeFlowState, options: HomeFlowOptions)
}
