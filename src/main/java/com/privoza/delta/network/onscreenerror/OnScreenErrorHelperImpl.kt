/*
 * Builds the title, message and detail shown for an error from a code string. An in-memory map
 * keyed by each entry's dcgErrorCode is filled at construction from a JSON list kept in shared
 * preferences, and updateErrorCodes rewrites both the stored JSON and the map. Unknown codes fall
 * back to a "Default" entry. The two public builders differ in whether the displayed code carries
 * an HTTP status prefix or an extra text suffix. Message keys are resolved through StringProvider
 * with network_error_message as the fallback resource.
 */
package com.privoza.delta.network.onscreenerror

import android.content.SharedPreferences
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.util.getResolvingNullOrEmpty
import com.privoza.delta.network.R
import com.privoza.delta.network.inject.OnScreenErrorCache
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class OnScreenErrorHelperImpl @Inject constructor(
        private val stringProvider: StringProvider,
        @OnScreenErrorCache private val sharedPreferences: SharedPreferences,
        private val jsonParser: JsonParser) : OnScreenErrorHelper {

    companion object {
        private const val PREFS_ERROR_CODE_STRING = "PREFS_ERROR_CODE_STRING"
    }

    /**
     * Keeps insertion order; entries with a null dcgErrorCode are skipped, and a later entry with
     * the same code replaces an earlier one.
     */
    private val errorMap: MutableMap<String, ErrorCode>
    /**
     * Returned for any unknown code; its empty message is passed to getResolvingNullOrEmpty
     * together with "error_generic".
     */
    private val defaultErrorCode = ErrorCode("", "Default", "", "")
    /**
     * The same Type is used to parse and to write, so the stored JSON round-trips as
     * List<ErrorCode>.
     */
    private val errorCodeTypeToken = object : TypeToken<List<ErrorCode>>() {}.type

    init {
        errorMap = LinkedHashMap()
        // A missing preference gives an empty list, leaving the map empty until updateErrorCodes
        // runs.
        val errorCodeCollection = getErrorCodeCollectionFromPrefs(sharedPreferences.getString(PREFS_ERROR_CODE_STRING, null))
        setErrorCodes(errorCodeCollection)

    }

    private fun getErrorCodeCollectionFromPrefs(errorCodePrefString: String?): List<ErrorCode> =
            errorCodePrefString?.let { jsonParser.fromJson<List<ErrorCode>>(errorCodePrefString, errorCodeTypeToken) } ?: emptyList()

    private fun setErrorCodes(errorCodeCollection: List<ErrorCode>) {
        // return@forEach skips only the current entry, not the rest of the list.
        errorCodeCollection.forEach { errorMap[it.dcgErrorCode ?: return@forEach] = it }
    }

    override fun updateErrorCodes(errorCodeCollection: List<ErrorCode>?) {
        // A null list changes nothing: the stored JSON and the map both stay as they were.
        errorCodeCollection?.let { errorCodes ->
            val errorCodeString = jsonParser.toJson(errorCodes, errorCodeTypeToken)
            sharedPreferences.edit().putString(PREFS_ERROR_CODE_STRING, errorCodeString).apply()
            // Clearing first drops codes that are absent from the new list; apply() writes in the
            // background while the map is rebuilt at once.
            errorMap.clear()
            setErrorCodes(errorCodes)
        }
    }

    override fun getOnScreenError(dcgErrorCode: String, responseCode: Int, errorMessage: String) =
            adaptErrorCodeToOnScreenError(getErrorCode(dcgErrorCode), responseCode, errorMessage)

    override fun getOnScreenErrorWithErrorCodeExtraText(dcgErrorCode: String, addlErrorCode: String): OnScreenError =
            adaptErrorCodeToOnScreenError(getErrorCode(dcgErrorCode), addlErrorCode)

    private fun adaptErrorCodeToOnScreenError(errorCode: ErrorCode, responseCode: Int, errorMessage: String = ""): OnScreenError {
        val errorCodeString = getErrorCodeString(errorCode.dcgErrorCode, responseCode)
        val title = stringProvider.getString(errorCode.title ?: "")

        val messageKeyToReplace = getResolvingNullOrEmpty(errorCode.message, "error_generic")

        // When errorMessage is empty, the code line is appended; otherwise the caller's text is
        // shown without it.
        val message: String = createErrorMessage(errorMessage, messageKeyToReplace, errorCodeString)
        val detail = createErrorDetail(errorCode, messageKeyToReplace)

        return OnScreenError(title, message, detail)
    }

    private fun createErrorDetail(errorCode: ErrorCode, messageKey: String): String {
        // A null dcgErrorCode is concatenated as "null".
        return stringProvider.getString(messageKey, R.string.network_error_message) +
                "||" + errorCode.dcgErrorCode
    }

    /**
     * The regex strips the wrapper and any status prefix, so "[Error:403-PA1000]" becomes "PA1000"
     * and selects the entitlement text. A string that does not match stays unchanged and falls to
     * errorMessage.
     */
    private fun createErrorMessage(errorMessage: String? = "", messageKey: String, errorCodeString: String? = ""): String = if (errorMessage.isNullOrEmpty()) {
        stringProvider.getString(messageKey, R.string.network_error_message) + "\n" + errorCodeString
    } else when (errorCodeString?.replace(Regex("""^\[Error:(?:\d+-)?(.*)]$"""), "$1")) {
        "PA1000" -> stringProvider.getString(R.string.on_screen_error_text_not_entitlement)
        "PA1005" -> stringProvider.getString(R.string.on_screen_error_text_mvpd_not_signed_in)
        else -> errorMessage
    }

    private fun adaptErrorCodeToOnScreenError(errorCode: ErrorCode, addlErrorCode: String): OnScreenError {
        // A null code becomes "null". For example, "E12" with "X" gives "[Error:E12 X]", and with
        // "" it gives "[Error:E12]".
        var errCodeStr = errorCode.dcgErrorCode.toString()
        errCodeStr = if (addlErrorCode.isNotEmpty()) {
            "$errCodeStr $addlErrorCode"
        } else {
            errCodeStr
        }
        errCodeStr = String.format("[Error:%s]", errCodeStr)

        val title = stringProvider.getString(errorCode.title ?: "")
        var message = getResolvingNullOrEmpty(errorCode.message, "error_generic")
        message = stringProvider.getString(message, R.string.network_error_message)
        val detail = message + "||" + errorCode.dcgErrorCode
        message += "\n" + errCodeStr

        return OnScreenError(title, message, detail)
    }

    private fun getErrorCode(dcgErrorCode: String) = errorMap[dcgErrorCode] ?: defaultErrorCode

    /**
     * The lambda is invoked at once, so a String is returned. For example, 404 with "PA1005" gives
     * "[Error:404-PA1005]", 0 with null gives "[Error:]", and 404 with null gives
     * "[Error:404-null]".
     */
    private fun getErrorCodeString(dcgErrorCode: String?, httpCode: Int = 0) = {
        String.format("[Error:%s]", when {
            httpCode > 0 -> "$httpCode-$dcgErrorCode"
            dcgErrorCode == null -> ""
            else -> dcgErrorCode
        })
    }.invoke()
}
