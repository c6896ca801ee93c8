/*
 * Tests how error dialogs are put together. OnScreenErrorHelperImpl stores the error code table in
 * SharedPreferences, then builds titles and bodies from the strings the codes' keys name. Strings
 * come from a seeded ".externalStrings" file, with the app's resources used where a key is
 * missing. helper() builds a fresh helper over the same preferences each time, so codes saved by
 * one instance are read by the next. Other tests cover how a player error maps to a code, and how
 * error bodies are parsed.
 */
package com.privoza.delta.network.onscreenerror

import android.content.Context
import com.google.gson.Gson
import com.privoza.delta.common.GsonParser
import com.privoza.delta.common.StringProviderImpl
import com.privoza.delta.network.model.player.EntitlementIssues
import com.privoza.delta.network.model.shared.item.MpxError
import com.privoza.delta.network.model.shared.item.PlayerScreenError
import com.privoza.delta.network.model.shared.item.UnknownPlayerError
import com.privoza.delta.network.model.shared.item.converters.PlayerNetworkErrorParser
import com.privoza.delta.network.onscreenerror.strategy.resolution.video.PlayerScreenErrorCodeResolutionStrategy
import com.privoza.delta.videoplayer.utilities.VideoErrorFacade
import java.net.SocketTimeoutException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What an error dialog says: the error code table the service sends, the strings its keys name,
 * and the player's errors mapped to codes.
 */
@RunWith(RobolectricTestRunner::class)
class OnScreenErrorTest {

    private val context = RuntimeEnvironment.getApplication()
    private val parser = GsonParser(Gson())
    /**
     * Seeds three strings and leaves out "error_generic", so the Default code has no body string
     * of its own.
     */
    private val strings = context.getSharedPreferences(".externalStrings", Context.MODE_PRIVATE).apply {
        edit().putString("error_title_entitlement", "Not included").putString("error_entitlement", "Your plan does not include this.")
            .putString("error_title_generic", "Oops").apply()
    }

    /**
     * Each call makes a new helper over the same two preference files, which acts like a later app
     * start.
     */
    private fun helper() = OnScreenErrorHelperImpl(
        StringProviderImpl(context, { strings }, context.resources),
        context.getSharedPreferences(OnScreenErrorHelper.PREFS_ERROR_CODE, Context.MODE_PRIVATE),
        parser
    )

    /**
     * The third entry has a note but no code, so no lookup can find it.
     */
    private val codes = listOf(
        ErrorCode(null, "Default", "error_title_generic", "error_generic"),
        ErrorCode(null, "PA1000", "error_title_entitlement", "error_entitlement"),
        ErrorCode("a note without a code", null, null, null)
    )

    @Test
    fun aCodesDialogShowsItsStringsAndTheCodeWithTheHttpStatus() {
        helper().updateErrorCodes(codes)

        // A later start reads the codes kept from the last update.
        val error = helper().getOnScreenError("PA1000", 403)

        // The body is the code's message, then "\n[Error:" + status + "-" + code + "]". The detail
        // is the message + "||" + code.
        assertEquals(OnScreenError("Not included", "Your plan does not include this.\n[Error:403-PA1000]", "Your plan does not include this.||PA1000"), error)
        // With extra text, the bracket holds the code and the text, and no HTTP status.
        assertEquals("Your plan does not include this.\n[Error:PA1000 x9]", helper().getOnScreenErrorWithErrorCodeExtraText("PA1000", "x9").dialogBody)
    }

    @Test
    fun aCodeWithoutAStringShowsTheAppsOwnMessageAndAnUnknownCodeShowsItAsDefault() {
        helper().updateErrorCodes(codes)
        // The service's strings have no "error_generic", so the app's network error message stands in.
        val appsMessage = context.getString(com.ixnera.international.R.string.network_error_message) + "\n[Error:Default]"

        val default = helper().getOnScreenError("Default")
        assertEquals("Oops", default.dialogTitle)
        assertEquals(appsMessage, default.dialogBody)
        // An unknown code gives the Default code's dialog, including "[Error:Default]" rather than
        // "NOPE".
        assertEquals(appsMessage, helper().getOnScreenError("NOPE").dialogBody)
    }

    @Test
    fun aCallersOwnMessageStandsForTheCodesMessage() {
        helper().updateErrorCodes(codes)

        // The caller's message is passed as the third argument.
        val error = helper().getOnScreenError("PA1000", 500, "Try later")

        // The not-entitled code has a text of its own, which stands for the caller's message too.
        assertEquals(context.getString(com.privoza.delta.network.R.string.on_screen_error_text_not_entitlement), error.dialogBody)
        // The detail still uses the code's own string, not the replacement text.
        assertEquals("Your plan does not include this.||PA1000", error.errorDetail)
        // For Default, the caller's message becomes the body as given, with no code bracket.
        assertEquals("Try later", helper().getOnScreenError("Default", 500, "Try later").dialogBody)
    }

    @Test
    fun aPlayerEntitlementIssueResolvesToItsPlayerCodeAndNoIssueToTheDefault() {
        val strategy = PlayerScreenErrorCodeResolutionStrategy()

        // An issue with ERROR_NO_AUTH_Z is the entitlement case.
        val notEntitled = PlayerScreenError("v1", false, listOf(EntitlementIssues("live", "Not entitled", EntitlementIssues.ERROR_NO_AUTH_Z)))

        // Resolves to PA1000 and takes its message from the issue.
        assertEquals("PA1000", strategy.resolve(notEntitled))
        assertEquals("Not entitled", strategy.getErrorMessage(notEntitled))
        // With no issue at all, it resolves to Default.
        assertEquals("Default", strategy.resolve(PlayerScreenError("v1", false, emptyList())))
    }

    @Test
    fun aPlaybackFailureWithoutAnEntitlementIssueShowsTheDefaultCodesMessage() {
        helper().updateErrorCodes(codes)
        // Builds the metadata that a network timeout gives the player's error handling.
        val metadata = VideoErrorFacade(SocketTimeoutException("timeout")).getVideoErrorMetadata()

        val error = helper().getOnScreenError(metadata.videoErrorCode, metadata.responseErrorCode, metadata.errorMessage)

        // The body carries no status prefix and shows the app's own message, so for a timeout the
        // facade's status and message add neither.
        assertEquals(context.getString(com.ixnera.international.R.string.network_error_message) + "\n[Error:Default]", error.dialogBody)
    }

    @Test
    fun aPlayerErrorBodyReadsAsEntitlementIssuesAnMpxExceptionOrNeither() {
        // The right-hand parser is the class's GsonParser field, because a local val is not in
        // scope inside its own initializer.
        val parser = PlayerNetworkErrorParser(parser)

        // A body with entitlementIssues reads as PlayerScreenError, and its issue codes can be
        // checked.
        val issues = parser.fromJson("""{"id": "v1", "isEntitled": false, "entitlementIssues": [{"entitlementName": "live", "message": "m", "errorCode": 1005}]}""")
        assertTrue((issues as PlayerScreenError).hasEntitlementIssue(1005))
        // A body with "exception" reads as MpxError.
        assertEquals("Expired", (parser.fromJson("""{"isEntitled": false, "exception": "Expired", "responseCode": 403}""") as MpxError).exception)
        // A body with neither reads as the single UnknownPlayerError object, which assertSame
        // checks.
        assertSame(UnknownPlayerError, parser.fromJson("""{"title": "no exception"}"""))
    }
}
