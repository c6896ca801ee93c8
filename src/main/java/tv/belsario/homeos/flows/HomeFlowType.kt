package tv.belsario.homeos.flows

/**
 * The kind of home flow to start.
 */
interface HomeFlowType
