package com.privoza.delta.mvpd

/**
 * Where a tap on the TV provider's floating logo leads: only the provider the settings name has a
 * clickable logo.
 */
interface InteractiveMvpdLogoRepository {
    /** The link the logo of [mvpdId] opens; empty when that provider's logo is not clickable. */
    fun getDestinationUrl(mvpdId: String?): String
}

class InteractiveMvpdLogoRepositoryImpl(
    private val activeMvpdId: String,
    private val destinationUrl: String
) : InteractiveMvpdLogoRepository {

    override fun getDestinationUrl(mvpdId: String?): String =
        if (activeMvpdId.isNotEmpty() && activeMvpdId.equals(mvpdId, ignoreCase = true)) destinationUrl else ""

    companion object {
        /** [idFlag]: the provider whose logo is clickable; [destinationFlag]: the link it opens. */
        fun factory(idFlag: String, destinationFlag: String): InteractiveMvpdLogoRepository =
            InteractiveMvpdLogoRepositoryImpl(idFlag, destinationFlag)
    }
}
