/*
 * Entitlement error body for the player screen. hasEntitlementIssue checks whether any listed
 * issue carries a given code.
 */
package com.privoza.delta.network.model.shared.item

import com.privoza.delta.network.model.player.EntitlementIssues
import com.google.gson.annotations.SerializedName

data class PlayerScreenError(
    @SerializedName("id")
    val id: String?,
    @SerializedName("isEntitled")
    val isEntitled: Boolean?,
    @SerializedName("entitlementIssues")
    val entitlementIssues: List<EntitlementIssues>?
) : PlayerNetworkError() {

    /**
     * Set outside the constructor, so it stays 0 until assigned and is left out of equals and
     * toString.
     */
    var httpErrorCode: Int = 0

    /**
     * A null or empty list gives false.
     */
    fun hasEntitlementIssue(errorCode: Int): Boolean {
        entitlementIssues?.run {
            if (isNotEmpty()) {
                return any {
                    it.errorCode == errorCode
                }
            }
        }
        return false
    }

    override fun toString(): String {
        return "PlayerScreenError(id=$id, isEntitled=$isEntitled, entitlementIssues=$entitlementIssues)"
    }
}
