package com.privoza.delta.epg.inject

import com.privoza.delta.epg.FoxEpgManager

/**
 * The live guide's graph: the one [FoxEpgManager] that talks to the guide SDK.
 */
interface FoxEpgComponent {

    val epgManager: FoxEpgManager

    /**
     * Implemented by the application, which builds the component once.
     */
    interface Owner {
        val foxEpgComponent: FoxEpgComponent
    }
}
