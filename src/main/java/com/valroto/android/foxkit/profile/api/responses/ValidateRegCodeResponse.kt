package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Response of the registration code validation
 *
 * @property isRegister registration flag
 * @property apiKey API key
 * @property isMvpd TV Provider exists
 * @property mvpdId TV Provider id
 * @property isAnonymous flag if it is anonymous account
 * @property firstScreenDeviceId string representation of the firstScreenDeviceId
 * @property firstScreenVersion FirstScreen Version
 * @property secondScreenVersion SecondScreen version
 * @property linkingStatus linking status
 * @property firstScreenToken FirstScreen token
 * @property linkedMvpd Linked Mvpd
 * @property unlinkedMvpd Unlinked Mvpd
 * @property workflow type of workflow
 *
 */
data class ValidateRegCodeResponse constructor(
    @SerializedName("isRegister")
    var isRegister: Boolean? = null,

    @SerializedName("apiKey")
    var apiKey: String? = null,

    @SerializedName("isMvpd")
    var isMvpd: Boolean? = null,

    @SerializedName("selectedMvpdId")
    var mvpdId: String? = null,

    @SerializedName("isAnonymous")
    var isAnonymous: Boolean? = null,

    @SerializedName("firstScreenDeviceId")
    var firstScreenDeviceId: String? = null,

    @SerializedName("firstScreenVersion")
    var firstScreenVersion: String? = null,

    @SerializedName("secondScreenVersion")
    var secondScreenVersion: String? = null,

    @SerializedName("linkingStatus")
    var linkingStatus: String? = null,

    @SerializedName("firstScreenToken")
    var firstScreenToken: String? = null,

    @SerializedName("linkedMVPD")
    var linkedMvpd: String? = null,

    @SerializedName("unlinkedMVPD")
    var unlinkedMvpd: String? = null,

    @SerializedName("workflow")
    var workflow: String? = null
) : EmptyStateInfo {

    /**
     * Data class equality compares every field, so this is true only when all thirteen fields are
     * null; a single false flag or empty string makes the response non-empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    /**
     * A reply whose JSON carries none of these keys leaves every field null and compares equal to
     * EMPTY.
     */
    companion object {
        /**
         * Must keep every field null, since isEmpty compares against this one shared instance.
         */
        val EMPTY: ValidateRegCodeResponse = ValidateRegCodeResponse()
    }
}
