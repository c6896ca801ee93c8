package com.privoza.delta.analytics.metrics.comscore

/**
 * What comScore is told with every track event: the publisher's c2 id and the user's privacy
 * choice, as Segment's comScore destination takes them.
 */
interface ComscoreCore {
    var c2Id: String
    var optedOut: Boolean
}
