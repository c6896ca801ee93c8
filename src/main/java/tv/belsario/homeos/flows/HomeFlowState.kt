package tv.belsario.homeos.flows

/**
 * The state a home flow starts in.
 */
interface HomeFlowState
