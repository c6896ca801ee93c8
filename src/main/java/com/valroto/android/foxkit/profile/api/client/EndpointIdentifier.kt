/*
 * Enumerates the profile endpoints, each paired with a request name that toString returns; the
 * client passes these names as response identifiers, and ChainRequestCallback compares the
 * constants to pick its branch.
 */
package com.valroto.android.foxkit.profile.api.client

enum class EndpointIdentifier(private val requestName: String) {

    LOGIN("Login"),
    LOGIN_MVPD("LoginMvpd"),
    LOGIN_REG_CODE("LoginRegCode"),
    REGISTER("Register"),
    RESET("Reset"),
    UPDATE("Update"),
    LOGOUT("Logout"),
    QR_CODE_GENERATOR("QrCodeGenerator"),
    CREATE_BOOKMARK("CreateBookmark"),
    GET_BOOKMARKS("GetBookmarks"),
    CREATE_FAVORITE("CreateFavorite"),
    GET_FAVORITES("GetFavorites"),
    DELETE_FAVORITE("DeleteFavorite"),
    CREATE_CONSOLIDATED_FAVORITE("CreateConsolidatedFavorite"),
    GET_CONSOLIDATED_FAVORITES("GetConsolidatedFavorites"),
    DELETE_CONSOLIDATED_FAVORITE("DeleteConsolidatedFavorite"),
    ACCOUNT_REG_CODE("AccountRegCode"),
    VALIDATE_REG_CODE("ValidateRegCode"),
    ACCOUNT_REG_CODE_STATUS("AccountRegCodeStatus"),
    CHECK_USER_SESSION("CheckUserSession"),
    EMAIL_STATUS("EmailStatus"),
    EMAIL_SEND("EmailSend"),
    LINK("Link"),
    UNLINK("Unlink"),
    UPDATED_JWT("UpdatedJwt"),
    UPDATE_DELETE("UpdateDelete");

    /**
     * Returns the constructor argument, so ACCOUNT_REG_CODE prints as "AccountRegCode" rather than
     * as its constant name.
     */
    override fun toString(): String {
        return requestName
    }
}
