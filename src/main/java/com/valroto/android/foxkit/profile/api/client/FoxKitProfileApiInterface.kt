package com.valroto.android.foxkit.profile.api.client

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.profile.api.annotation.DeprecatedInfo
import com.valroto.android.foxkit.profile.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeJwtRequest
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodePollRequest
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeRequest
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeStatusRequest
import com.valroto.android.foxkit.profile.api.requests.CheckUserSessionRequest
import com.valroto.android.foxkit.profile.api.requests.CreateBookmarkRequest
import com.valroto.android.foxkit.profile.api.requests.CreateConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.DeleteConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.EmailStatusRequest
import com.valroto.android.foxkit.profile.api.requests.FavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.GetBookmarkRequest
import com.valroto.android.foxkit.profile.api.requests.GetConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.GetFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.LinkAccountRequest
import com.valroto.android.foxkit.profile.api.requests.LoginMvpdRequest
import com.valroto.android.foxkit.profile.api.requests.LoginRegCodeRequest
import com.valroto.android.foxkit.profile.api.requests.LoginRequest
import com.valroto.android.foxkit.profile.api.requests.LogoutRequest
import com.valroto.android.foxkit.profile.api.requests.QrCodeGeneratorRequest
import com.valroto.android.foxkit.profile.api.requests.RegisterRequest
import com.valroto.android.foxkit.profile.api.requests.RegisterWithEmailVerificationRequest
import com.valroto.android.foxkit.profile.api.requests.ResetRequest
import com.valroto.android.foxkit.profile.api.requests.SendVerificationEmailRequest
import com.valroto.android.foxkit.profile.api.requests.UnlinkAccountRequest
import com.valroto.android.foxkit.profile.api.requests.UpdateDeleteRequest
import com.valroto.android.foxkit.profile.api.requests.UpdateRequest
import com.valroto.android.foxkit.profile.api.requests.ValidateRegCodeRequest
import com.valroto.android.foxkit.profile.api.responses.AccountRegCodeResponse
import com.valroto.android.foxkit.profile.api.responses.AccountRegCodeStatusResponse
import com.valroto.android.foxkit.profile.api.responses.ConsolidatedFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.CreateBookmarkResponse
import com.valroto.android.foxkit.profile.api.responses.CreateFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.DeleteFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.EmailStatusResponse
import com.valroto.android.foxkit.profile.api.responses.GetBookmarksResponse
import com.valroto.android.foxkit.profile.api.responses.GetFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.LoginRegCodeResponse
import com.valroto.android.foxkit.profile.api.responses.LogoutResponse
import com.valroto.android.foxkit.profile.api.responses.QrCodeGeneratorResponse
import com.valroto.android.foxkit.profile.api.responses.ResetResponse
import com.valroto.android.foxkit.profile.api.responses.SendVerificationEmailResponse
import com.valroto.android.foxkit.profile.api.responses.UnlinkAccountResponse
import com.valroto.android.foxkit.profile.api.responses.UserDeleteResponse
import com.valroto.android.foxkit.profile.api.responses.UserResponse
import com.valroto.android.foxkit.profile.api.responses.ValidateRegCodeResponse

import java.net.MalformedURLException

/** This is the interface for making calls to the Profile API
 *  You are required to implement all the below functions.
 *  It helps you create/update/delete/get bookmark and favorites associated with the user
 *  using the BaseURL provided to the [FoxKitProfileApiClient] and the api key
 *
 */
interface FoxKitProfileApiInterface : LifecycleObserver {
    /**
     * @param lifecycleOwner  pass the lifecycle owner
     */
    fun addLifecycleObserver(lifecycleOwner: LifecycleOwner)

    /**
     * @param lifecycleOwner  pass the lifecycle owner
     */
    fun removeLifecycleObserver(lifecycleOwner: LifecycleOwner)

    /** This method allows you to register a new user.
     * @param [request] takes in email, password
     * @param [foxKitResponseCallback] returns user id, access token, refresh token and validation token.
     */
    fun register(request: RegisterRequest, foxKitResponseCallback: FoxKitResponseCallback<UserResponse>?)

    /** This method is used to login an existing user. Takes in email, password and return access token and refresh token.
     * @param [request] takes in email, password
     * @param [foxKitResponseCallback] returns access token, refresh token and returning user flag.
     */
    fun login(request: LoginRequest, foxKitResponseCallback: FoxKitResponseCallback<UserResponse>?)

    /** This method returns a new reg code needed for login via FIRM (Freemium login)
     * @param [request] takes in a entitlementId from one of the configurations
     * @param [foxKitResponseCallback] the callback where you will receive the regcode and expiration
     */
    fun loginRegCode(request: LoginRegCodeRequest, foxKitResponseCallback: FoxKitResponseCallback<LoginRegCodeResponse>?)

    /** This method validates a Freemium regcode
     * @param [request] takes in a regCode and an entitlementId from one of the configurations
     * @param [foxKitResponseCallback] the callback where we will return the validation status
     */
    fun validateRegCode(request: ValidateRegCodeRequest, foxKitResponseCallback: FoxKitResponseCallback<ValidateRegCodeResponse>?)

    /** This method creates an account reg code via FIRM (Freemium login)
     * @param [request] gives details need to start a new regCode
     * @param [foxKitResponseCallback] the callback where you will receive the regcode and expiration
     */
    fun accountRegCode(request: AccountRegCodeRequest, foxKitResponseCallback: FoxKitResponseCallback<AccountRegCodeResponse>?)

    /** This method checks the status of an account reg code
     * @param [request] gives details need to check if a regCode was linked or not
     * @param [foxKitResponseCallback] the callback where it will check if the regcode was linked
     */
    fun accountRegCodeStatus(request: AccountRegCodeStatusRequest, foxKitResponseCallback: FoxKitResponseCallback<AccountRegCodeStatusResponse>?)

    /** This method links accounts via FIRM (Freemium login)
     * @param [request] gives details need to check if a regCode was linked or not
     * @param [foxKitResponseCallback] the callback will send whether the linking was successful or not
     */
    fun accountRegCodeUpdateJwt(request: AccountRegCodeJwtRequest, foxKitResponseCallback: FoxKitResponseCallback<UserResponse>?)

    /**
     * This method is used to unlink accounts in the Profile Client
     * @param [request] takes in a request object containing the LinkId that must be set to the
     * id of the account that will be unlinked. The id value MUST be an apple or email id that
     * has been previously set as a linked_account_id on the user's account via the linkAccount
     * api call in this Interface.
     * @param foxKitAccountResponseCallback the callback, which will return the result
     */
    fun unlinkAccount(
        request: UnlinkAccountRequest,
        foxKitAccountResponseCallback: FoxKitResponseCallback<UnlinkAccountResponse>
    )

    /**
     * This method is used to link accounts in the Profile Client
     * @param [request] takes in a request object containing a LinkedAccountId that must be set to the
     * id of the email or apple account that will be linked.
     * @param foxKitResponseCallback the callback, which will return the result
     */
    fun linkAccount(
        request: LinkAccountRequest,
        foxKitResponseCallback: FoxKitResponseCallback<UserResponse>
    )

    /** This method is used to login via mvpd. Takes in mvpdId, token and optional email and returns access token and refresh token.
     * @param [request] takes in mvpdId, token & email
     * @param [foxKitResponseCallback] returns access token, refresh token and returning user flag.
     */
    fun loginMvpd(request: LoginMvpdRequest, foxKitResponseCallback: FoxKitResponseCallback<UserResponse>?)

    /** This method is used to logout an existing user. Takes in user id and returns Status of Logout operation.
     * @param [request] takes in user id
     * @param [foxKitResponseCallback] returns Status of Logout operation.
     */
    fun logout(request: LogoutRequest, foxKitResponseCallback: FoxKitResponseCallback<LogoutResponse>?)

    /** This method is used to check if the email is already registered or not.
     * @param [request] takes in the email.
     * @param [foxKitResponseCallback] returns whether the email was registered or not.
     */
    fun getEmailStatus(request: EmailStatusRequest, foxKitResponseCallback: FoxKitResponseCallback<EmailStatusResponse>)

    /**
     * This method creates a new QR code to be read and authorized by a separate screen.
     * @param [request] takes in the supported profile client entitlement as configurations
     * @param [foxKitResponseCallback] returns QR code image data.
     */
    @Throws(MalformedURLException::class)
    fun createQrCode(request: QrCodeGeneratorRequest, foxKitResponseCallback: FoxKitResponseCallback<QrCodeGeneratorResponse>)

    /**
     * This method builds the url used to generate a QR code.
     * @param [request] takes in the supported profile client entitlement as configurations
     * @return the QR code url
     */
    fun generateQrCodeUrl(request: QrCodeGeneratorRequest): String

    /**
     * This method sets up polling for accountRegCodeStatus to periodically call the endpoint to tell if the regCode was linked
     */
    fun startAccountRegCodePoll (request: AccountRegCodePollRequest, accountRegCodeResponseCallback: AccountRegCodeResponseCallback?)

    /**
     * This method can stop the QR code poll from happening if started after calling accountRegCode
     * It could be called if the user closes the qr dialog before the regCode was linked
     */
    fun stopAccountRegCodePoll()

    /** This method is used to update own's attributes. Takes in email, password, givenName, familyName, doLogoutEverywhere and country.
     * @param [request] takes in email, password, givenName, familyName, doLogoutEverywhere and country.
     * @param [foxKitResponseCallback] returns user id, status and access token.
     */
    fun update(request: UpdateRequest, foxKitResponseCallback: FoxKitResponseCallback<UserResponse>?)

    /** This method is used update & delete the personal data of an existing user. Takes in access token and can optionally accept first and last name.
     * @param [request] takes in the access token and optional first and last name.
     * @param [foxKitResponseCallback] returns a hasPersonalDataUpdated boolean and a hasPersonalDataDeleted boolean.
     */
    fun updateDelete(request: UpdateDeleteRequest, foxKitResponseCallback: FoxKitResponseCallback<UserDeleteResponse>)

    /** This method is to check if a session is valid and/or refresh it. Takes in user id an access and refresh tokens
     * @param [request] takes in the required params
     * @param [foxKitResponseCallback] returns user id, status and access token
     */
    fun checkUserSession(request: CheckUserSessionRequest, foxKitResponseCallback: FoxKitResponseCallback<UserResponse>?)

    /** This method is used to generate a reset password link. Takes in email & reset url.
     * @param [request] takes in the email & reset url.
     * @param [foxKitResponseCallback] returns success or failure of reset password link generation request
     */
    fun reset(request: ResetRequest, foxKitResponseCallback: FoxKitResponseCallback<ResetResponse>?)

    /**
     * This method is to send verification email to new account email address.
     */
    fun sendVerificationEmail(request: SendVerificationEmailRequest, foxKitResponseCallback: FoxKitResponseCallback<SendVerificationEmailResponse>)

    /**
     * This method is to both Register a new user and check to see if the email has to be verified first.
     * @param [request] takes in mandatory ml fields as well as the e-mail that is attempting to register
     * @param [registerResponseCallback] responds if e-mail needs to be verified or if a userId was returned
     */
    fun registerWithEmailVerification(request: RegisterWithEmailVerificationRequest, registerResponseCallback: RegisterWithEmailVerificationResponseCallback?)

    /** This method is used to create a bookmark for the content in the profile client the user will be logged in as a brand new anonymous user the first time he/she runs the app and therefore create bookmark method will be called
     * @param [request] takes in bookmarkUrl, bookmarkMessage, bookmarkName and optional thumbnailUrl
     * @param [foxKitResponseCallback] returns bookmarks that were created.
     */
    @DeprecatedInfo(since = "2.5.0", forRemoval = true)
    @Deprecated(
        message = "This method of creating bookmarks has been deprecated.${
                " {@link com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface#createBookmarkV2} is the new method to be used for creating bookmark."
        }",
        replaceWith = ReplaceWith("createBookmarkV2(request: CreateBookmarkRequestV2, foxKitResponseCallback: FoxKitResponseCallback<CreateBookmarkResponse>?)", "com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface#createBookmarkV2")
    )
    /**
     * Kotlin deprecation here has no level set, so it defaults to WARNING: existing calls still
     * compile and only raise a warning. createBookmarkV2 below takes the same
     * CreateBookmarkRequest and the same nullable FoxKitResponseCallback<CreateBookmarkResponse>,
     * so moving a caller over only means renaming the call. Every implementer of this interface
     * must still override this member until it is removed. Once it is removed, any class that
     * still marks it as override stops compiling.
     */
    fun createBookmark(request: CreateBookmarkRequest, foxKitResponseCallback: FoxKitResponseCallback<CreateBookmarkResponse>?)

    /** This method is used to create a bookmark for the content in the profile client the user will be logged in as a brand new anonymous user the first time he/she runs the app and therefore create bookmark method will be called
     * @param [request] takes in bookmarkUrl, bookmarkMessage, bookmarkName and optional thumbnailUrl
     * @param [foxKitResponseCallback] returns bookmarks that were created.
     */
    fun createBookmarkV2(request: CreateBookmarkRequest, foxKitResponseCallback: FoxKitResponseCallback<CreateBookmarkResponse>?)

    /** This method returns the number of bookmarks created by an anonymous/returning user. Takes in access token and returns the number of bookmarks.
     * @param [request] takes in access token.
     * @param [foxKitResponseCallback] returns the number of bookmarks that were created.
     */
    fun getBookmarks(request: GetBookmarkRequest, foxKitResponseCallback: FoxKitResponseCallback<GetBookmarksResponse>?)

    /**
     * This method is used to return the bookmarks from the cache.
     * Even if the user is offline, this call will return the bookmarks.
     * Not all the metadata attributes have correct values.
     * Use the method getBookmarks instead if you need all the metadata attributes.
     * To get the updated bookmark cache, register a observer using registerBookmarkCacheObserver and implement the interface BookmarkCacheObserver.
     * @param [filterByContentId] used to filter the bookmarks by content id. If the content id is found in any of the bookmark's contentId attribute, that bookmark will be returned.
     * @param [bookmarkCacheObserver] A BookmarkCacheObserver object which will be an observer of this class, so that future calls to getBookmarksFromCache can be made.
     * @return returns a list of bookmarks.
     */
    fun getBookmarksFromCache(filterByContentId: String? = null, bookmarkCacheObserver: BookmarkCacheObserver? = null): List<CreateBookmarkResponse>

    /**
     * This method is used to register a [BookmarkCacheObserver] object/
     * The [updateData] method of @param [bookmarkCacheObserver] will be called whenever there is a new update to the bookmark cache.
     */
    fun registerBookmarkCacheObserver(bookmarkCacheObserver: BookmarkCacheObserver)

    /**
     * This method is used to unregister a [BookmarkCacheObserver] object/.
     * The [updateData] method of the BookmarkCacheObserver objects registered previously will stop being called after the method is called
     */
    fun unregisterBookmarkCacheObserver()

    /** This method is used to create a favorites for the content in the profile client.
     * @param [request] takes in contentId, mediaType, channelId, assetId.
     * @param [foxKitResponseCallback] returns the status of createFavorites operation.
     */
    @DeprecatedInfo(since = "2.8.0", forRemoval = true)
    @Deprecated(
        message = "This method of creating favorites has been deprecated.${
                " {@link com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface#createConsolidatedFavorite} is the new method to be used for creating favorites."
        }",
        replaceWith = ReplaceWith("createConsolidatedFavorite(request: CreateConsolidatedFavoritesRequest, foxKitResponseCallback: FoxKitResponseCallback<ConsolidatedFavoritesResponse>?)", "com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface#createConsolidatedFavorite")
    )
    /**
     * Unlike the bookmark case, the replacement is not a rename. createConsolidatedFavorite takes
     * a CreateConsolidatedFavoritesRequest and reports a ConsolidatedFavoritesResponse instead of
     * a CreateFavoritesResponse, so callers must build a different request and handle a different
     * result. The deprecation level is the default WARNING, so calls still compile.
     * FavoritesRequest is shared with deleteFavorite, so that type has to stay for as long as
     * either of these methods remains.
     */
    fun createFavorite(request: FavoritesRequest, foxKitResponseCallback: FoxKitResponseCallback<CreateFavoritesResponse>?)

    /** This method is used to gets favorites in the profile client.
     * @param [request] takes in contentId, mediaType, channelId, assetId.
     * @param [foxKitResponseCallback] returns the status of getFavorites operation.
     */
    @DeprecatedInfo(since = "2.8.0", forRemoval = true)
    @Deprecated(
        message = "This method of retrieving favorites has been deprecated.${
                " {@link com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface#getConsolidatedFavorite} is the new method to be used for retrieving favorites."
        }",
        replaceWith = ReplaceWith("getConsolidatedFavorite(request: GetConsolidatedFavoritesRequest, foxKitResponseCallback: FoxKitResponseCallback<ConsolidatedFavoritesResponse>?)", "com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface#getConsolidatedFavorite")
    )
    /**
     * Callers moving off this method need a GetConsolidatedFavoritesRequest and must read the list
     * from a ConsolidatedFavoritesResponse rather than a GetFavoritesResponse. The consolidated
     * getter declared below is named getConsolidatedFavorites. This member is abstract, so
     * implementers keep overriding it while it stays in the interface, even though it is marked
     * forRemoval.
     */
    fun getFavorites(request: GetFavoritesRequest, foxKitResponseCallback: FoxKitResponseCallback<GetFavoritesResponse>?)

    /** This method is used to delete favorites in the profile client.
     * @param [request] takes in contentId, mediaType, channelId, assetId.
     * @param [foxKitResponseCallback] returns the status of deleteFavorite operation.
     */
    @DeprecatedInfo(since = "2.8.0", forRemoval = true)
    @Deprecated(
        message = "This method of deleting favorites has been deprecated.${
                " {@link com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface#deleteConsolidatedFavorite} is the new method to be used for deleting favorites."
        }",
        replaceWith = ReplaceWith("deleteConsolidatedFavorite(request: DeleteConsolidatedFavoritesRequest, foxKitResponseCallback: FoxKitResponseCallback<ConsolidatedFavoritesResponse>?)", "com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface#deleteConsolidatedFavorite")
    )
    /**
     * This takes the same FavoritesRequest as createFavorite but returns a
     * DeleteFavoritesResponse. Its replacement, deleteConsolidatedFavorite, uses a
     * DeleteConsolidatedFavoritesRequest and the same ConsolidatedFavoritesResponse type as the
     * consolidated create and get calls, so one callback type can serve all three. Removing this
     * method together with createFavorite is what frees FavoritesRequest and the two response
     * types from this interface.
     */
    fun deleteFavorite(request: FavoritesRequest, foxKitResponseCallback: FoxKitResponseCallback<DeleteFavoritesResponse>?)

    /** This method is used to create favorites for the content in the profile client.
     * @param [request] takes in contentId, mediaType, primaryImage,
     * channelId, resourceType, hasChannelMetadataOverride, channelMetadataOverride, region, title, id.
     * @param [foxKitResponseCallback] returns the fields required fields for the favorites list.
     */
    fun createConsolidatedFavorite(
        request: CreateConsolidatedFavoritesRequest,
        foxKitResponseCallback: FoxKitResponseCallback<ConsolidatedFavoritesResponse>?
    )

    /** This method is used to get consolidated favorites in the profile client.
     * @param [request] takes in a request with an empty optional.
     * @param [foxKitResponseCallback] returns the list of favorites.
     */
    fun getConsolidatedFavorites(
        request: GetConsolidatedFavoritesRequest,
        foxKitResponseCallback: FoxKitResponseCallback<ConsolidatedFavoritesResponse>?
    )

    /** This method is used to delete consolidated favorites in the profile client.
     * @param [request] takes in request values.
     * @param [foxKitResponseCallback] returns the response with the favorites list.
     */
    fun deleteConsolidatedFavorite(
        request: DeleteConsolidatedFavoritesRequest,
        foxKitResponseCallback: FoxKitResponseCallback<ConsolidatedFavoritesResponse>?
    )

    /** To update Api Key
     * @param [apiKey] takes in the new api key value
     */
    fun updateApiKey(apiKey: String?)

    /**
     * To update Base URL
     * @param [baseUrl] takes in the new baseUrl value
     */
    fun updateBaseUrl(baseUrl: String?)

    /** To update Event Logging flag
     * @param [eventLogging] takes in the new flag value
     */
    fun updateEventLogging(eventLogging: Boolean)

    /** To update the JWT token
     * @param [token] takes in the new token
     */
    fun updateJwtAccessToken(token: String?)

    /**
     * Get FoxKit client configuration
     * @return [ProfileClientConfiguration] FoxKit client configuration object
     */
    fun getClientConfiguration(): ProfileClientConfiguration

    /**
     * Update FoxKit client configuration
     * @param [clientConfiguration] updated FoxKit client configuration object
     */
    fun updateClientConfiguration(clientConfiguration: ProfileClientConfiguration)

    /**
     * Get FoxKit Event Tracking configuration
     * @return [EventTrackingConfiguration] FoxKit Event Tracking configuration object
     */
    fun getEventTrackingConfiguration(): EventTrackingConfiguration

    /**
     * Update FoxKit Event Tracking configuration
     * @param [eventTrackingConfiguration] updated FoxKit Event Tracking configuration object
     */
    fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration)
}
