package tv.belsario.homeos.discovery

/**
 * A device found on the home network that a home flow can be started for.
 */
interface HomeDevice
