package tv.belsario.homeos.flows

import tv.belsario.homeos.discovery.HomeDevice

/**
 * Options passed along when starting a HomeFlow.
 */
data class HomeFlowOptions(
    val device: HomeDevice? = null
) {
    /** Context attached to the options; not part of equality or copy */
    var context: Any? = null
}
