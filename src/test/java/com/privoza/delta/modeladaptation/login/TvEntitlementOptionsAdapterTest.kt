package com.privoza.delta.modeladaptation.login

import org.junit.Assert.assertEquals
import org.junit.Test

/** The TV-provider sign-in's required entitlements, from the comma list the config gives. */
class TvEntitlementOptionsAdapterTest {

    @Test
    fun theCommaListGivesTheRequiredNetworksAsWritten() {
        val options = TvEntitlementOptionsAdapter().adapt(true, "fox,fx, natgeo")

        assertEquals(RequiredEntitlementOptions(true, listOf("fox", "fx", " natgeo")), options)
    }

    @Test
    fun anEmptyListRequiresNoNetwork() {
        assertEquals(emptyList<String>(), TvEntitlementOptionsAdapter().adapt(true, "").requiredNetworkIds)
    }
}
