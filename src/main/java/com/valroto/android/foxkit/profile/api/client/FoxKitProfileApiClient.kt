/*
 * Sends each profile operation as an HTTP request built from ProfileClientConfiguration URLs, the
 * request's headers and a Gson JSON body, then routes the reply through BaseApiClient's handlers
 * to the caller's callback. Simple endpoints hand the executor the generic callback from
 * getHttpResponseCallback; bookmark and favorite endpoints parse the body themselves so they can
 * update the UpdateStrategy cache, filter by content id and choose between cached and server data.
 * Registration with email verification and account reg-code polling run as request chains stepped
 * by ChainRequestCallback, sharing pendingDeviceId and pendingStationId between steps. Polling
 * needs addLifecycleObserver first, which creates the scheduler that onPause, onResume and
 * removeLifecycleObserver stop or restart. The gson field is shared by all methods and becomes
 * favoritesGson once a legacy favorites method runs.
 */
package com.valroto.android.foxkit.profile.api.client

import android.content.Context
import android.graphics.BitmapFactory

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.valroto.android.foxkit.common.analytics.client.AnalyticsClient
import com.valroto.android.foxkit.common.client.BaseApiClient
import com.valroto.android.foxkit.common.deserializer.ListContainerDeserializer
import com.valroto.android.foxkit.common.http.listeners.HttpResponseCallback
import com.valroto.android.foxkit.common.http.request.HttpMethod
import com.valroto.android.foxkit.common.http.request.HttpRequest
import com.valroto.android.foxkit.common.http.request.RequestPayload
import com.valroto.android.foxkit.common.http.response.ResponseItem
import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.core.http.HttpStatusCode
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.profile.api.annotation.DeprecatedInfo
import com.valroto.android.foxkit.profile.api.client.internal.adapter.adapt
import com.valroto.android.foxkit.profile.api.client.internal.adapter.adaptV2
import com.valroto.android.foxkit.profile.api.client.internal.model.FavoritesRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.LoginMvpdRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.LoginRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.serializer.GenericLoginDtoSerializer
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
import com.valroto.android.foxkit.profile.api.responses.ConsolidatedFavoriteDetails
import com.valroto.android.foxkit.profile.api.responses.ConsolidatedFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.CreateBookmarkResponse
import com.valroto.android.foxkit.profile.api.responses.CreateFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.DeleteFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.EmailStatusResponse
import com.valroto.android.foxkit.profile.api.responses.Favorite
import com.valroto.android.foxkit.profile.api.responses.FavoriteDetails
import com.valroto.android.foxkit.profile.api.responses.GetBookmarksResponse
import com.valroto.android.foxkit.profile.api.responses.GetFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.LoginRegCodeResponse
import com.valroto.android.foxkit.profile.api.responses.LogoutResponse
import com.valroto.android.foxkit.profile.api.responses.QrCodeGeneratorResponse
import com.valroto.android.foxkit.profile.api.responses.RegisterWithEmailVerificationResponse
import com.valroto.android.foxkit.profile.api.responses.ResetResponse
import com.valroto.android.foxkit.profile.api.responses.SendVerificationEmailResponse
import com.valroto.android.foxkit.profile.api.responses.UnlinkAccountResponse
import com.valroto.android.foxkit.profile.api.responses.UserDeleteResponse
import com.valroto.android.foxkit.profile.api.responses.UserResponse
import com.valroto.android.foxkit.profile.api.responses.ValidateRegCodeResponse
import com.valroto.android.foxkit.profile.api.room.enums.Enum.ResponseType
import com.valroto.android.foxkit.profile.api.room.internal.UpdateStrategy
import com.valroto.android.foxkit.profile.api.scheduler.AccountRegCodeStatusSchedulerInterface
import com.valroto.android.foxkit.profile.api.scheduler.FoxKitAccountRegCodeStatusScheduler
import com.valroto.android.foxkit.profile.api.utils.Utils
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.Executors

import kotlin.ReplaceWith

import okhttp3.Interceptor

private const val RUNTIME_EXCEPTION_LIFECYCLE =
        "Failed to start accountregcode/poll. You are required to add a lifecycle " +
                "observer in onCreate() and remove this observer in onDestroy()/onDetach(). For " +
                "example, 'foxKitAuthApiClient.addLifecycleObserver(this)' and " +
                "'foxKitAuthApiClient.removeLifecycleObserver(this)'"

private const val RUNTIME_EXCEPTION_START_ACCOUNT_REG_CODE_POLL_BACKGROUND =
        "Failed to start /accountregcode/poll. Start /accountregcode/poll request should not be " +
                "called when associated lifecycle is in background."

private const val RUNTIME_EXCEPTION_STOP_ACCOUNT_REG_CODE_POLL =
        "Failed to stop /accountregcode/poll. This service is currently not active."

private const val HEADER_KEY_AUTHORIZATON = "Authorization"
private const val HEADER_KEY_X_SIGNATURE_ENABLE = "x-signature-enabled"
private const val HEADER_VALUE_X_SIGNATURE_ENABLE = "true"
private const val EXCEPTION_RETRIEVE_QR_CODE = "Failed to retrieve QR code."
private const val TAG = "FoxKitProfileApiClient"
private const val DOMAINS = "domains"

/**
 * Implementation of the Profile API Client. This class contains all implementation of the endpoints
 * available in the com.valroto.android.foxkit.profile.api package and is responsible for calling and
 * passing requests to those class and returning back responses
 *
 * @constructor
 *
 * @param context
 * @param profileClientConfiguration
 * @param eventTrackingConfiguration
 * @param analyticsClient
 * @param interceptor
 */
class FoxKitProfileApiClient(
    private val context: Context,
    internal var profileClientConfiguration: ProfileClientConfiguration,
    internal var eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(
        true
    ),
    analyticsClient: AnalyticsClient? = null,
    interceptor: Interceptor? = null
) : BaseApiClient<ProfileClientConfiguration>(
    profileClientConfiguration,
    analyticsClient,
    interceptor,
    gson = GsonBuilder()
        .registerTypeAdapter(
            LoginRequestDto::class.java,
            GenericLoginDtoSerializer<LoginRequestDto>()
        )
        .registerTypeAdapter(
            LoginMvpdRequestDto::class.java,
            GenericLoginDtoSerializer<LoginMvpdRequestDto>()
        )
        .create()
),
    FoxKitProfileApiInterface {
    /**
     * Local store for bookmarks and favorites; the get methods read it before sending the request
     * and write server data into it after the reply arrives.
     */
    internal val updateStrategy = UpdateStrategy(context)
    /**
     * Device id of the current reg-code poll: set by startAccountRegCodePoll, read when building
     * the chained reg-code request and the status request, cleared by stopAccountRegCodePoll;
     * onPause and onResume act only while it is non-empty.
     */
    private var pendingDeviceId: String? = null
    /**
     * Station id saved by registerWithEmailVerification for getChainRequest to put in the
     * email-send step; nothing shown here clears it.
     */
    private var pendingStationId: String? = null
    /**
     * Created only in addLifecycleObserver, so any code that reaches it before that call throws
     * UninitializedPropertyAccessException; startAccountRegCodePoll avoids this by first checking
     * accountRegCodeStatusLifecycleObserver.
     */
    private lateinit var foxKitAccountRegCodeScheduler: FoxKitAccountRegCodeStatusScheduler
    /**
     * Lifecycle of the owner passed to addLifecycleObserver; null before that call and after
     * removeLifecycleObserver, and its state gates startAccountRegCodePoll.
     */
    private var lifecycle: Lifecycle? = null
    /**
     * Kept on the client because ChainRequestCallback reaches it through the client to deliver the
     * register continuation; the same object also receives the final email-send result.
     */
    internal var foxkitRegisterResponseCallback: RegisterWithEmailVerificationResponseCallback? = null
    /**
     * The favorites endpoints' gson: the constructor's instance, with its login DTO serializers,
     * and the favorites response deserializers.
     */
    private val favoritesGson = gson.newBuilder()
        .registerTypeAdapter(
            CreateFavoritesResponse::class.java,
            ListContainerDeserializer(FavoriteDetails::class.java) { CreateFavoritesResponse(it) }
        )
        .registerTypeAdapter(
            GetFavoritesResponse::class.java,
            ListContainerDeserializer(Favorite::class.java, GetFavoritesMapper)
        )
        .create()

    /**
     * Anonymous logins, with only a device id, lose the Authorization header; all other logins run
     * the already built headers through getHeaders a second time.
     */
    override fun login(
        request: LoginRequest,
        foxKitResponseCallback: FoxKitResponseCallback<UserResponse>?
    ) {
        val headers = getHeaders(request.headers)
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.loginUrl,
            method = HttpMethod.POST,
            headers = if (isAnonymousLogin(request)) removeJwtHeader(headers = headers) else getHeaders(
                headers
            ),
            payload = jsonPayload(adapt(request))
        )
        // The generic callback parses a success body as tClass, falls back to emptyResponse, and
        // reports both outcomes tagged with the "Login" identifier.
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                foxKitResponseCallback = foxKitResponseCallback,
                identifier = EndpointIdentifier.LOGIN.toString(),
                tClass = UserResponse::class.java
            )
        )
    }

    override fun loginMvpd(
        request: LoginMvpdRequest,
        foxKitResponseCallback: FoxKitResponseCallback<UserResponse>?
    ) {
        // Shares the login URL with login but sends the MVPD DTO, which the constructor's Gson
        // serializes with GenericLoginDtoSerializer, and always keeps the request headers.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.loginUrl,
            method = HttpMethod.POST,
            headers = getHeaders(request.headers),
            payload = jsonPayload(adapt(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                foxKitResponseCallback = foxKitResponseCallback,
                identifier = EndpointIdentifier.LOGIN_MVPD.toString(),
                tClass = UserResponse::class.java
            )
        )
    }

    override fun register(
        request: RegisterRequest,
        foxKitResponseCallback: FoxKitResponseCallback<UserResponse>?
    ) {
        // Plain registration: one request, with the reply parsed as UserResponse rather than
        // RegisterWithEmailVerificationResponse.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.registerUrl,
            method = HttpMethod.POST,
            headers = getHeaders(request.headers),
            payload = jsonPayload(adapt(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                foxKitResponseCallback = foxKitResponseCallback,
                identifier = EndpointIdentifier.REGISTER.toString(),
                tClass = UserResponse::class.java
            )
        )
    }

    override fun registerWithEmailVerification(
        request: RegisterWithEmailVerificationRequest,
        registerResponseCallback: RegisterWithEmailVerificationResponseCallback?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.registerUrl,
            method = HttpMethod.POST,
            headers = getHeaders(request.headers),
            payload = jsonPayload(adapt(request))
        )
        // With email sending on, registration becomes a two-step chain: ChainRequestCallback hands
        // the register result to onRegisterSuccess, and the app's continueTask then sends the
        // verification email, whose reply reaches the same callback typed as
        // RegisterWithEmailVerificationResponse.
        if (request.isEmailSend) {
            // Saved now because getChainRequest builds the email-send body from it only after
            // registration succeeds.
            pendingStationId = request.stationId
            foxkitRegisterResponseCallback = registerResponseCallback
            // The register request runs first; the verification email is the chain's target
            val chainRequests: MutableList<ChainRequestsModel> = ArrayList()
            val chainRequestsModel = ChainRequestsModel()
            chainRequestsModel.targetEndpoint = EndpointIdentifier.REGISTER
            chainRequestsModel.httpRequest = httpRequest
            chainRequests.add(chainRequestsModel)
            // The callback argument is the field just assigned, so the chain and
            // ChainRequestCallback talk to the same object.
            recursiveChainRequests(
                EndpointIdentifier.EMAIL_SEND,
                chainRequests,
                RegisterWithEmailVerificationResponse.EMPTY,
                foxKitResponseCallback = foxkitRegisterResponseCallback,
                tClass = RegisterWithEmailVerificationResponse::class.java
            )
        } else {
            // Without email sending, the register reply is parsed straight into
            // RegisterWithEmailVerificationResponse and no continuation is offered.
            okHttpRequestExecutor.execute(
                httpRequest,
                getHttpResponseCallback(
                    emptyResponse = RegisterWithEmailVerificationResponse.EMPTY,
                    foxKitResponseCallback = registerResponseCallback,
                    identifier = EndpointIdentifier.REGISTER.toString(),
                    tClass = RegisterWithEmailVerificationResponse::class.java
                )
            )
        }
    }

    override fun reset(
        request: ResetRequest,
        foxKitResponseCallback: FoxKitResponseCallback<ResetResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.resetUrl,
            method = HttpMethod.POST,
            headers = getHeaders(request.headers),
            payload = jsonPayload(adapt(request))
        )
        // Reset replies are parsed as ResetResponse and tagged "Reset".
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = ResetResponse.EMPTY,
                foxKitResponseCallback = foxKitResponseCallback,
                identifier = EndpointIdentifier.RESET.toString(),
                tClass = ResetResponse::class.java
            )
        )
    }

    override fun update(
        request: UpdateRequest,
        foxKitResponseCallback: FoxKitResponseCallback<UserResponse>?
    ) {
        // String.replace substitutes every "{PROFILE_ID}" in the template; a template without it
        // is sent unchanged.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.updateUrl.replace(
                "{PROFILE_ID}",
                request.profileId
            ),
            method = HttpMethod.PUT,
            headers = getHeaders(request.headers),
            payload = jsonPayload(adapt(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                foxKitResponseCallback = foxKitResponseCallback,
                identifier = EndpointIdentifier.UPDATE.toString(),
                tClass = UserResponse::class.java
            )
        )
    }

    override fun checkUserSession(
        request: CheckUserSessionRequest,
        foxKitResponseCallback: FoxKitResponseCallback<UserResponse>?
    ) {
        // Same URL as update but a GET with no body; only the method and the "CheckUserSession"
        // identifier set it apart.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.updateUrl.replace("{PROFILE_ID}", request.profileId),
            method = HttpMethod.GET,
            headers = getHeaders(request.headers),
            payload = RequestPayload.EmptyRequestPayload
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                foxKitResponseCallback = foxKitResponseCallback,
                identifier = EndpointIdentifier.CHECK_USER_SESSION.toString(),
                tClass = UserResponse::class.java
            )
        )
    }

    override fun logout(
        request: LogoutRequest,
        foxKitResponseCallback: FoxKitResponseCallback<LogoutResponse>?
    ) {
        // Logout is a GET with an empty payload; whatever headers getHeaders adds decide which
        // session ends.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.logoutUrl,
            method = HttpMethod.GET,
            headers = getHeaders(request.headers),
            payload = RequestPayload.EmptyRequestPayload
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = LogoutResponse.EMPTY,
                foxKitResponseCallback = foxKitResponseCallback,
                identifier = EndpointIdentifier.LOGOUT.toString(),
                tClass = LogoutResponse::class.java
            )
        )
    }

    @DeprecatedInfo(
        forRemoval = true,
        since = "2.5.0"
    )
    @Deprecated(
        message = "This method of creating bookmarks has been deprecated. {@link com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface#createBookmarkV2} is the new method to be used for creating bookmark.",
        replaceWith = ReplaceWith(
            "createBookmarkV2(request: CreateBookmarkRequestV2, foxKitResponseCallback: FoxKitResponseCallback<CreateBookmarkResponse>?)",
            "com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface#createBookmarkV2"
        )
    )
    override fun createBookmark(
        request: CreateBookmarkRequest,
        foxKitResponseCallback: FoxKitResponseCallback<CreateBookmarkResponse>?
    ) {
        // Legacy path: posts to createBookmarksUrl through the generic callback and, unlike
        // createBookmarkV2, never writes the bookmark cache.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.createBookmarksUrl,
            method = HttpMethod.POST,
            headers = getHeaders(request.headers),
            payload = jsonPayload(adapt(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = CreateBookmarkResponse.EMPTY,
                foxKitResponseCallback = foxKitResponseCallback,
                identifier = EndpointIdentifier.CREATE_BOOKMARK.toString(),
                tClass = CreateBookmarkResponse::class.java
            )
        )
    }

    override fun createBookmarkV2(
        request: CreateBookmarkRequest,
        foxKitResponseCallback: FoxKitResponseCallback<CreateBookmarkResponse>?
    ) {
        // Targets the profile-scoped V2 URL and builds its body with adaptV2 instead of adapt.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.createBookmarksUrlV2.replace(
                "{PROFILE_ID}",
                request.profileId
            ),
            method = HttpMethod.POST,
            headers = getHeaders(request.headers),
            payload = jsonPayload(adaptV2(request))
        )
        // A custom callback is used so the created bookmark can be cached before the caller hears
        // of success.
        okHttpRequestExecutor.execute(
            httpRequest,
            object : HttpResponseCallback {
                override fun onSuccess(response: ResponseItem) {
                    when (response) {
                        is ResponseItem.StringResponseItem -> {
                            val createBookmarkResponseObject: CreateBookmarkResponse
                            try {
                                // Parsed here only to feed the cache; the caller's result comes
                                // from handleValidHttpResponse parsing the original body again.
                                createBookmarkResponseObject = gson
                                    .fromJson(
                                        response.response,
                                        CreateBookmarkResponse::class.java
                                    )
                            } catch (e: JsonSyntaxException) {
                                // Malformed JSON becomes a non-HTTP failure and returns before any
                                // cache write, so the cache never holds a half-parsed bookmark.
                                handleNonHttpFailure(
                                    exception = e,
                                    foxKitResponseCallback = foxKitResponseCallback,
                                    identifier = EndpointIdentifier.CREATE_BOOKMARK.toString()
                                )
                                return
                            }
                            // The cache is written before handleValidHttpResponse is called, and
                            // the caller still receives the server's own reply body rather than a
                            // cached form.
                            updateStrategy.insertBookmarks(createBookmarkResponseObject, ResponseType.CREATE_BOOKMARK)
                            handleValidHttpResponse(
                                responseItem = response,
                                emptyResponse = CreateBookmarkResponse.EMPTY,
                                foxKitResponseCallback = foxKitResponseCallback,
                                tClass = CreateBookmarkResponse::class.java,
                                identifier = EndpointIdentifier.CREATE_BOOKMARK.toString()
                            )
                        }
                        is ResponseItem.EmptyResponseItem -> {
                            // An empty body skips parsing and caching; the handler reports it with
                            // CreateBookmarkResponse.EMPTY as the fallback.
                            handleValidHttpResponse(
                                responseItem = response,
                                emptyResponse = CreateBookmarkResponse.EMPTY,
                                foxKitResponseCallback = foxKitResponseCallback,
                                tClass = CreateBookmarkResponse::class.java,
                                identifier = EndpointIdentifier.CREATE_BOOKMARK.toString()
                            )
                        }
                    }
                }

                override fun onFailure(httpErrorItem: FoxKitErrorItem) {
                    handleHttpResponseFailure(
                        foxKitErrorItem = httpErrorItem,
                        foxKitResponseCallback = foxKitResponseCallback,
                        identifier = EndpointIdentifier.CREATE_BOOKMARK.toString()
                    )
                }

                override fun onCancelled() {}
            }
        )
    }

    override fun getBookmarks(
        request: GetBookmarkRequest,
        foxKitResponseCallback: FoxKitResponseCallback<GetBookmarksResponse>?
    ) {
        // GET on the profile's bookmarks with no body; a content id narrows only the result
        // handling below, not the request.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.getBookmarksUrl.replace(
                "{PROFILE_ID}",
                request.profileId
            ),
            method = HttpMethod.GET,
            headers = getHeaders(request.headers),
            payload = RequestPayload.EmptyRequestPayload
        )
        // Cached bookmarks for the content id, read before the request is sent; this snapshot only
        // decides whether the cache holds anything, and isResponseDataStale reads the whole cache
        // again later.
        val localData = updateStrategy.getBookmarks(
            contentId = request.contentId
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            object : HttpResponseCallback {
                override fun onSuccess(response: ResponseItem) {
                    when (response) {
                        is ResponseItem.StringResponseItem -> {
                            val responseObj : GetBookmarksResponse
                            try {
                                // Parse failures go to handleNonHttpFailure and return before any
                                // cache or filtering step.
                                responseObj =
                                    gson.fromJson(
                                        response.response,
                                        GetBookmarksResponse::class.java
                                    )
                            } catch (e: JsonSyntaxException) {
                                handleNonHttpFailure(
                                    exception = e,
                                    foxKitResponseCallback = foxKitResponseCallback,
                                    identifier = EndpointIdentifier.GET_BOOKMARKS.toString()
                                )
                                return
                            }
                            // Keeps only bookmarks whose uid equals the content id,
                            // case-sensitively; if none match, the full list stays. With content
                            // id "abc" and uids [abc, xyz] the list becomes [abc]; with uids [xyz]
                            // it stays [xyz].
                            if (request.contentId.isNotEmpty()) {
                                val filteredBookmarks = (responseObj.bookmarkDetails ?: emptyList()).filter {
                                    it.uid.equals(request.contentId, ignoreCase = false)
                                }
                                // A null bookmarkDetails stays null, because the filter ran on an
                                // empty list and so found no match.
                                responseObj.bookmarkDetails =
                                    if (filteredBookmarks.isEmpty()) responseObj.bookmarkDetails else filteredBookmarks
                            }
                            // Rebuilds the reply as a 200 JSON body from the filtered response, so
                            // the caller sees 200 whatever code the server actually returned.
                            val successResponse = ResponseItem.StringResponseItem(
                                responseCode = HttpStatusCode.fromStatusCode(200),
                                response = gson.toJson(
                                    GetBookmarksResponse(
                                        title = responseObj.title,
                                        format = responseObj.format,
                                        offset = responseObj.offset,
                                        totalCount = responseObj.totalCount,
                                        bookmarkDetails = responseObj.bookmarkDetails
                                    )
                                )
                            )
                            // With cached data present, the cache wins only when
                            // isResponseDataStale finds a server bookmark older than its cached
                            // twin; otherwise, and whenever the cache is empty, the server data is
                            // cached and returned.
                            if (localData.isNotEmpty()) {
                                if (isResponseDataStale(responseObj, ResponseType.GET_BOOKMARKS)) {
                                    // Cached entities are converted back to CreateBookmarkResponse
                                    // so they serialize like server bookmarks.
                                    val bookmarks = ArrayList<CreateBookmarkResponse>()
                                    localData.forEach {
                                        bookmarks.add(adapt(it))
                                    }
                                    // Paging fields come from the first cached row; the enclosing
                                    // check ensures localData has at least one element.
                                    handleValidHttpResponse(
                                        responseItem = ResponseItem.StringResponseItem(
                                            HttpStatusCode.fromStatusCode(200),
                                            gson.toJson(
                                                GetBookmarksResponse(
                                                    localData[0].title,
                                                    localData[0].format,
                                                    localData[0].offset,
                                                    localData[0].totalCount,
                                                    bookmarks
                                                )
                                            )
                                        ),
                                        emptyResponse = GetBookmarksResponse.EMPTY,
                                        foxKitResponseCallback = foxKitResponseCallback,
                                        tClass = GetBookmarksResponse::class.java,
                                        identifier = EndpointIdentifier.GET_BOOKMARKS.toString()
                                    )
                                } else {
                                    // Server data is not older, so it refreshes the cache,
                                    // including the content-id filtering applied above, before
                                    // being returned.
                                    updateStrategy.insertBookmarks(
                                        responseObj,
                                        ResponseType.GET_BOOKMARKS
                                    )
                                    handleValidHttpResponse(
                                        responseItem = successResponse,
                                        emptyResponse = GetBookmarksResponse.EMPTY,
                                        foxKitResponseCallback = foxKitResponseCallback,
                                        tClass = GetBookmarksResponse::class.java,
                                        identifier = EndpointIdentifier.GET_BOOKMARKS.toString()
                                    )
                                }
                            } else {
                                updateStrategy.insertBookmarks(responseObj, ResponseType.GET_BOOKMARKS)
                                handleValidHttpResponse(
                                    responseItem = successResponse,
                                    emptyResponse = GetBookmarksResponse.EMPTY,
                                    foxKitResponseCallback = foxKitResponseCallback,
                                    tClass = GetBookmarksResponse::class.java,
                                    identifier = EndpointIdentifier.GET_BOOKMARKS.toString()
                                )
                            }
                        }
                        is ResponseItem.EmptyResponseItem -> {
                            // An empty body skips the cache entirely; the handler falls back to
                            // GetBookmarksResponse.EMPTY.
                            handleValidHttpResponse(
                                responseItem = response,
                                emptyResponse = GetBookmarksResponse.EMPTY,
                                foxKitResponseCallback = foxKitResponseCallback,
                                tClass = GetBookmarksResponse::class.java,
                                identifier = EndpointIdentifier.GET_BOOKMARKS.toString()
                            )
                        }
                    }
                }

                // HTTP failures leave the cache untouched, so cached data is not returned on
                // failure.
                override fun onFailure(httpErrorItem: FoxKitErrorItem) {
                    handleHttpResponseFailure(
                        foxKitErrorItem = httpErrorItem,
                        foxKitResponseCallback = foxKitResponseCallback,
                        identifier = EndpointIdentifier.GET_BOOKMARKS.toString()
                    )
                }

                override fun onCancelled() {}
            }
        )
    }

    /**
     * Reads the cache synchronously on the calling thread and also sets the given observer,
     * replacing one set before; a null observer clears it.
     */
    override fun getBookmarksFromCache(
        filterByContentId: String?,
        bookmarkCacheObserver: BookmarkCacheObserver?
    ): List<CreateBookmarkResponse> {
        updateStrategy.setBookmarkObserver(bookmarkCacheObserver)
        val bookmarks = ArrayList<CreateBookmarkResponse>()
        // A null filterByContentId is passed through unchanged, and UpdateStrategy decides what it
        // matches.
        updateStrategy.getBookmarks(contentId = filterByContentId).forEach {
            bookmarks.add(adapt(it))
        }
        return bookmarks
    }

    override fun registerBookmarkCacheObserver(bookmarkCacheObserver: BookmarkCacheObserver) {
        updateStrategy.setBookmarkObserver(bookmarkCacheObserver)
    }

    override fun unregisterBookmarkCacheObserver() {
        // Passing null removes the observer set here, by registerBookmarkCacheObserver or by
        // getBookmarksFromCache.
        updateStrategy.setBookmarkObserver(null)
    }

    @DeprecatedInfo(
        forRemoval = true,
        since = "2.8.0"
    )
    @Deprecated(
        message = "This method of creating favorites has been deprecated. {@link com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface#createConsolidatedFavorite} is the new method to be used for creating favorites.",
        replaceWith = ReplaceWith(
            "createConsolidatedFavorite(request: CreateConsolidatedFavoritesRequest, foxKitResponseCallback: FoxKitResponseCallback<ConsolidatedFavoritesResponse>?)",
            "com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface#createConsolidatedFavorite"
        )
    )
    override fun createFavorite(
        request: FavoritesRequest,
        foxKitResponseCallback: FoxKitResponseCallback<CreateFavoritesResponse>?
    ) {
        // Assigns the gson field shared by the whole client rather than a local instance. From
        // this call on, every method here parses and serializes with favoritesGson.
        gson = favoritesGson

        // The body is a JSON list of DTOs from getFavoritesRequest, serialized with favoritesGson
        // because of the assignment above.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.favoritesUrl,
            method = HttpMethod.POST,
            headers = getHeaders(request.headers),
            payload = jsonPayload(getFavoritesRequest(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            object : HttpResponseCallback {
                override fun onSuccess(response: ResponseItem) {
                    when (response) {
                        is ResponseItem.StringResponseItem -> {
                            val createFavoriteResponseObject : CreateFavoritesResponse
                            try {
                                // At this point gson is favoritesGson, so CreateFavoritesResponse
                                // is read by the ListContainerDeserializer registered for it.
                                createFavoriteResponseObject = gson
                                    .fromJson(
                                        response.response,
                                        CreateFavoritesResponse::class.java
                                    )
                            } catch (e: JsonSyntaxException) {
                                // Malformed JSON returns early, so no favorite is cached and the
                                // caller gets a non-HTTP failure tagged "CreateFavorite".
                                handleNonHttpFailure(
                                    exception = e,
                                    foxKitResponseCallback = foxKitResponseCallback,
                                    identifier = EndpointIdentifier.CREATE_FAVORITE.toString()
                                )
                                return
                            }
                            // The created favorites go into the cache before the caller is
                            // notified; the caller still receives the original body.
                            updateStrategy.insertFavorites(
                                createFavoriteResponseObject,
                                ResponseType.CREATE_FAVORITE
                            )
                            handleValidHttpResponse(
                                responseItem = response,
                                emptyResponse = CreateFavoritesResponse.EMPTY,
                                foxKitResponseCallback = foxKitResponseCallback,
                                tClass = CreateFavoritesResponse::class.java,
                                identifier = EndpointIdentifier.CREATE_FAVORITE.toString()
                            )
                        }
                        is ResponseItem.EmptyResponseItem -> {
                            handleValidHttpResponse(
                                responseItem = response,
                                emptyResponse = CreateFavoritesResponse.EMPTY,
                                foxKitResponseCallback = foxKitResponseCallback,
                                tClass = CreateFavoritesResponse::class.java,
                                identifier = EndpointIdentifier.CREATE_FAVORITE.toString()
                            )
                        }
                    }
                }

                override fun onFailure(httpErrorItem: FoxKitErrorItem) {
                    handleHttpResponseFailure(
                        foxKitErrorItem = httpErrorItem,
                        foxKitResponseCallback = foxKitResponseCallback,
                        identifier = EndpointIdentifier.CREATE_FAVORITE.toString()
                    )
                }

                override fun onCancelled() {}
            }
        )
    }

    @DeprecatedInfo(
        forRemoval = true,
        since = "2.8.0"
    )
    @Deprecated(
        message = "This method of retrieving favorites has been deprecated. {@link com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface#getConsolidatedFavorite} is the new method to be used for retrieving favorites.",
        replaceWith = ReplaceWith(
            "getConsolidatedFavorite(request: GetConsolidatedFavoritesRequest, foxKitResponseCallback: FoxKitResponseCallback<ConsolidatedFavoritesResponse>?)",
            "com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface#getConsolidatedFavorite"
        )
    )
    override fun getFavorites(
        request: GetFavoritesRequest,
        foxKitResponseCallback: FoxKitResponseCallback<GetFavoritesResponse>?
    ) {
        // This also replaces the shared gson with favoritesGson, and later requests and responses
        // on every endpoint go through it.
        gson = favoritesGson

        // Lists all favorites with a GET; as with bookmarks, the content id only narrows the
        // handling of the reply.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.favoritesUrl,
            method = HttpMethod.GET,
            headers = getHeaders(request.headers),
            payload = RequestPayload.EmptyRequestPayload
        )

        // Cached favorites for the content id, read before the request; only its emptiness is used
        // below.
        val localData = updateStrategy.getFavorites(
            contentId = request.contentId
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            object : HttpResponseCallback {
                override fun onSuccess(response: ResponseItem) {
                    when (response) {
                        is ResponseItem.StringResponseItem -> {
                            val responseObj: GetFavoritesResponse
                            try {
                                responseObj =
                                    gson.fromJson(
                                        response.response,
                                        GetFavoritesResponse::class.java
                                    )
                            } catch (e: JsonSyntaxException) {
                                handleNonHttpFailure(
                                    exception = e,
                                    foxKitResponseCallback = foxKitResponseCallback,
                                    identifier = EndpointIdentifier.GET_FAVORITES.toString()
                                )
                                return
                            }
                            if (request.contentId.isNotEmpty()) {
                                // Keeps favorites whose favoriteId equals the content id,
                                // case-sensitively, and falls back to the whole list when none
                                // match; with ids [f1, f2] and content id "f2" one favorite
                                // remains.
                                val filteredFavorites = responseObj.favorites.filter { favorite ->
                                    favorite.favoriteId.equals(request.contentId, ignoreCase = false)
                                }
                                responseObj.favorites =
                                    if (filteredFavorites.isEmpty()) responseObj.favorites else filteredFavorites.toMutableList()
                            }
                            // Only the favorites list is serialized, so the body is a bare JSON
                            // array; the GetFavoritesResponse adapter in favoritesGson is built
                            // with GetFavoritesMapper, which wraps such a List<Favorite>.
                            val successResponse = ResponseItem.StringResponseItem(
                                responseCode = HttpStatusCode.fromStatusCode(200),
                                response = gson.toJson(responseObj.favorites)
                            )
                            if (localData.isNotEmpty()) {
                                // Staleness here compares favorites by id and by created time; a
                                // stale result sends the cached favorites, also as a bare array,
                                // without touching the cache.
                                if (isResponseDataStale(responseObj, ResponseType.GET_FAVORITES)) {
                                    val favorites = ArrayList<Favorite>()
                                    localData.forEach {
                                        favorites.add(adapt(it))
                                    }
                                    handleValidHttpResponse(
                                        responseItem = ResponseItem.StringResponseItem(
                                            HttpStatusCode.fromStatusCode(200),
                                            gson.toJson(favorites)
                                        ),
                                        emptyResponse = GetFavoritesResponse.EMPTY,
                                        foxKitResponseCallback = foxKitResponseCallback,
                                        tClass = GetFavoritesResponse::class.java,
                                        identifier = EndpointIdentifier.GET_FAVORITES.toString()
                                    )
                                } else {
                                    // Server data is at least as new as the cache, so it is
                                    // written to the cache and then returned.
                                    updateStrategy.insertFavorites(
                                        responseObj,
                                        ResponseType.GET_FAVORITES
                                    )
                                    handleValidHttpResponse(
                                        responseItem = successResponse,
                                        emptyResponse = GetFavoritesResponse.EMPTY,
                                        foxKitResponseCallback = foxKitResponseCallback,
                                        tClass = GetFavoritesResponse::class.java,
                                        identifier = EndpointIdentifier.GET_FAVORITES.toString()
                                    )
                                }
                            } else {
                                updateStrategy.insertFavorites(responseObj, ResponseType.GET_FAVORITES)
                                handleValidHttpResponse(
                                    responseItem = successResponse,
                                    emptyResponse = GetFavoritesResponse.EMPTY,
                                    foxKitResponseCallback = foxKitResponseCallback,
                                    tClass = GetFavoritesResponse::class.java,
                                    identifier = EndpointIdentifier.GET_FAVORITES.toString()
                                )
                            }
                        }
                        is ResponseItem.EmptyResponseItem -> {
                            // No body means no cache work; the caller receives the handler's
                            // result with GetFavoritesResponse.EMPTY as fallback.
                            handleValidHttpResponse(
                                responseItem = response,
                                emptyResponse = GetFavoritesResponse.EMPTY,
                                foxKitResponseCallback = foxKitResponseCallback,
                                tClass = GetFavoritesResponse::class.java,
                                identifier = EndpointIdentifier.GET_FAVORITES.toString()
                            )
                        }
                    }
                }

                override fun onFailure(httpErrorItem: FoxKitErrorItem) {
                    handleHttpResponseFailure(
                        foxKitErrorItem = httpErrorItem,
                        foxKitResponseCallback = foxKitResponseCallback,
                        identifier = EndpointIdentifier.GET_FAVORITES.toString()
                    )
                }

                override fun onCancelled() {}
            }
        )
    }

    @DeprecatedInfo(
        forRemoval = true,
        since = "2.8.0"
    )
    @Deprecated(
        message = "This method of deleting favorites has been deprecated. {@link com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface#deleteConsolidatedFavorite} is the new method to be used for deleting favorites.",
        replaceWith = ReplaceWith(
            "deleteConsolidatedFavorite(request: DeleteConsolidatedFavoritesRequest, foxKitResponseCallback: FoxKitResponseCallback<ConsolidatedFavoritesResponse>?)",
            "com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface#deleteConsolidatedFavorite"
        )
    )
    override fun deleteFavorite(
        request: FavoritesRequest,
        foxKitResponseCallback: FoxKitResponseCallback<DeleteFavoritesResponse>?
    ) {
        // Same DTO list body as createFavorite but sent with DELETE through the generic callback;
        // neither the cache nor the gson field is changed here.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.favoritesUrl,
            method = HttpMethod.DELETE,
            headers = getHeaders(request.headers),
            payload = jsonPayload(getFavoritesRequest(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = DeleteFavoritesResponse.EMPTY,
                foxKitResponseCallback = foxKitResponseCallback,
                identifier = EndpointIdentifier.DELETE_FAVORITE.toString(),
                tClass = DeleteFavoritesResponse::class.java
            )
        )
    }

    override fun createConsolidatedFavorite(
        request: CreateConsolidatedFavoritesRequest,
        foxKitResponseCallback: FoxKitResponseCallback<ConsolidatedFavoritesResponse>?
    ) {
        // Consolidated favorites are created with PUT, and unlike the legacy favorites path
        // nothing here reads or writes the cache.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.consolidatedFavoritesUrl,
            method = HttpMethod.PUT,
            headers = getHeaders(request.headers),
            payload = jsonPayload(adapt(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            object : HttpResponseCallback {
                override fun onSuccess(response: ResponseItem) {
                    when (response) {
                        is ResponseItem.StringResponseItem -> {
                            val consolidatedFavResponse : ConsolidatedFavoritesResponse
                            try {
                                consolidatedFavResponse = gson
                                    .fromJson(
                                        response.response,
                                        ConsolidatedFavoritesResponse::class.java
                                    )
                            } catch (e: JsonSyntaxException) {
                                handleNonHttpFailure(
                                    exception = e,
                                    foxKitResponseCallback = foxKitResponseCallback,
                                    identifier = EndpointIdentifier.CREATE_CONSOLIDATED_FAVORITE.toString()
                                )
                                return
                            }
                            if (request.contentId.isNotEmpty()) {
                                // Each element is cast to ConsolidatedFavoriteDetails to read its
                                // favoriteId, so the list must hold only that type; Utils.isEqual
                                // compares it with the content id.
                                val filteredFavorites = consolidatedFavResponse
                                    .consolidatedFavorites.filter { favoriteDetails ->
                                        Utils.isEqual(
                                            request.contentId,
                                            (favoriteDetails as ConsolidatedFavoriteDetails).favoriteId
                                        )
                                    }
                                // If no favorite matches, the full list is kept; otherwise only
                                // the matches remain.
                                consolidatedFavResponse.consolidatedFavorites =
                                    if (filteredFavorites.isEmpty()) consolidatedFavResponse.consolidatedFavorites else filteredFavorites
                            }
                            // The reply body is rebuilt from Utils.construct applied to the
                            // filtered response and reported with status 200.
                            handleValidHttpResponse(
                                responseItem = ResponseItem.StringResponseItem(
                                    responseCode = HttpStatusCode.fromStatusCode(200),
                                    response = gson.toJson(
                                        Utils.construct(
                                            consolidatedFavResponse
                                        )
                                    )
                                ),
                                emptyResponse = ConsolidatedFavoritesResponse.EMPTY,
                                foxKitResponseCallback = foxKitResponseCallback,
                                tClass = ConsolidatedFavoritesResponse::class.java,
                                identifier = EndpointIdentifier.CREATE_CONSOLIDATED_FAVORITE.toString()
                            )
                        }
                        is ResponseItem.EmptyResponseItem -> {
                            handleValidHttpResponse(
                                responseItem = response,
                                emptyResponse = ConsolidatedFavoritesResponse.EMPTY,
                                foxKitResponseCallback = foxKitResponseCallback,
                                tClass = ConsolidatedFavoritesResponse::class.java,
                                identifier = EndpointIdentifier.CREATE_CONSOLIDATED_FAVORITE.toString()
                            )
                        }
                    }
                }

                override fun onFailure(httpErrorItem: FoxKitErrorItem) {
                    handleHttpResponseFailure(
                        foxKitErrorItem = httpErrorItem,
                        foxKitResponseCallback = foxKitResponseCallback,
                        identifier = EndpointIdentifier.CREATE_CONSOLIDATED_FAVORITE.toString()
                    )
                }

                override fun onCancelled() {}
            }
        )
    }

    override fun getConsolidatedFavorites(
        request: GetConsolidatedFavoritesRequest,
        foxKitResponseCallback: FoxKitResponseCallback<ConsolidatedFavoritesResponse>?
    ) {
        // Empty domains send no query at all; otherwise getConsolidatedRequestParameters builds
        // the domains parameter and adds the request's own query parameters.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.consolidatedFavoritesUrl,
            method = HttpMethod.GET,
            headers = getHeaders(request.headers),
            payload = if (request.domains.isEmpty()) RequestPayload.EmptyRequestPayload else RequestPayload.UrlQueryParameters(
                getConsolidatedRequestParameters(request)
            )
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            object : HttpResponseCallback {
                override fun onSuccess(response: ResponseItem) {
                    when (response) {
                        is ResponseItem.StringResponseItem -> {
                            val consolidatedFavResponse : ConsolidatedFavoritesResponse
                            try {
                                consolidatedFavResponse = gson
                                    .fromJson(
                                        response.response,
                                        ConsolidatedFavoritesResponse::class.java
                                    )
                            } catch (e: JsonSyntaxException) {
                                handleNonHttpFailure(
                                    exception = e,
                                    foxKitResponseCallback = foxKitResponseCallback,
                                    identifier = EndpointIdentifier.GET_CONSOLIDATED_FAVORITES.toString()
                                )
                                return
                            }
                            if (request.contentId.isNotEmpty()) {
                                // Filters exactly as createConsolidatedFavorite does: matches on
                                // favoriteId, with the full list kept when nothing matches.
                                val filteredFavorites = consolidatedFavResponse
                                    .consolidatedFavorites.filter { favorite ->
                                        Utils.isEqual(
                                            request.contentId,
                                            (favorite as ConsolidatedFavoriteDetails).favoriteId
                                        )
                                    }
                                consolidatedFavResponse.consolidatedFavorites =
                                    if (filteredFavorites.isEmpty()) consolidatedFavResponse.consolidatedFavorites else filteredFavorites
                            }
                            handleValidHttpResponse(
                                responseItem = ResponseItem.StringResponseItem(
                                    responseCode = HttpStatusCode.fromStatusCode(200),
                                    response = gson.toJson(
                                        Utils.construct(
                                            consolidatedFavResponse
                                        )
                                    )
                                ),
                                emptyResponse = ConsolidatedFavoritesResponse.EMPTY,
                                foxKitResponseCallback = foxKitResponseCallback,
                                tClass = ConsolidatedFavoritesResponse::class.java,
                                identifier = EndpointIdentifier.GET_CONSOLIDATED_FAVORITES.toString()
                            )
                        }
                        is ResponseItem.EmptyResponseItem -> {
                            handleValidHttpResponse(
                                responseItem = response,
                                emptyResponse = ConsolidatedFavoritesResponse.EMPTY,
                                foxKitResponseCallback = foxKitResponseCallback,
                                tClass = ConsolidatedFavoritesResponse::class.java,
                                identifier = EndpointIdentifier.GET_CONSOLIDATED_FAVORITES.toString()
                            )
                        }
                    }
                }

                override fun onFailure(httpErrorItem: FoxKitErrorItem) {
                    handleHttpResponseFailure(
                        foxKitErrorItem = httpErrorItem,
                        foxKitResponseCallback = foxKitResponseCallback,
                        identifier = EndpointIdentifier.GET_CONSOLIDATED_FAVORITES.toString()
                    )
                }

                override fun onCancelled() {}
            }
        )
    }

    override fun deleteConsolidatedFavorite(
        request: DeleteConsolidatedFavoritesRequest,
        foxKitResponseCallback: FoxKitResponseCallback<ConsolidatedFavoritesResponse>?
    ) {
        // Deletion uses the generic callback, so the reply is parsed as
        // ConsolidatedFavoritesResponse with no filtering or Utils.construct step.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.consolidatedFavoritesUrl,
            method = HttpMethod.DELETE,
            headers = getHeaders(request.headers),
            payload = jsonPayload(adapt(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = ConsolidatedFavoritesResponse.EMPTY,
                foxKitResponseCallback = foxKitResponseCallback,
                identifier = EndpointIdentifier.DELETE_CONSOLIDATED_FAVORITE.toString(),
                tClass = ConsolidatedFavoritesResponse::class.java
            )
        )
    }

    override fun accountRegCode(
        request: AccountRegCodeRequest,
        foxKitResponseCallback: FoxKitResponseCallback<AccountRegCodeResponse>?
    ) {
        // getHeadersWithXSignature also writes the x-signature-enabled entry into request.headers
        // itself, not only into the map it returns.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.accountRegCodeUrl,
            method = HttpMethod.POST,
            headers = getHeadersWithXSignature(request.headers),
            payload = jsonPayload(adapt(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = AccountRegCodeResponse.EMPTY,
                foxKitResponseCallback = foxKitResponseCallback,
                identifier = EndpointIdentifier.ACCOUNT_REG_CODE.toString(),
                tClass = AccountRegCodeResponse::class.java
            )
        )
    }

    override fun accountRegCodeStatus(
        request: AccountRegCodeStatusRequest,
        foxKitResponseCallback: FoxKitResponseCallback<AccountRegCodeStatusResponse>?
    ) {
        // A single status check; repeated checks come from startAccountRegCodePoll and the
        // scheduler instead.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.accountRegCodeStatusUrl,
            method = HttpMethod.POST,
            headers = getHeadersWithXSignature(request.headers),
            payload = jsonPayload(adapt(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = AccountRegCodeStatusResponse.EMPTY,
                foxKitResponseCallback = foxKitResponseCallback,
                identifier = EndpointIdentifier.ACCOUNT_REG_CODE_STATUS.toString(),
                tClass = AccountRegCodeStatusResponse::class.java
            )
        )
    }

    override fun loginRegCode(
        request: LoginRegCodeRequest,
        foxKitResponseCallback: FoxKitResponseCallback<LoginRegCodeResponse>?
    ) {
        // The reg code is put into the URL through the {REG_CODE} placeholder and also goes into
        // the JSON body built by adapt.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.loginRegCodeUrl.replace(
                "{REG_CODE}",
                request.regCode
            ),
            method = HttpMethod.POST,
            headers = getHeadersWithXSignature(request.headers),
            payload = jsonPayload(adapt(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = LoginRegCodeResponse.EMPTY,
                foxKitResponseCallback = foxKitResponseCallback,
                identifier = EndpointIdentifier.LOGIN_REG_CODE.toString(),
                tClass = LoginRegCodeResponse::class.java
            )
        )
    }

    override fun validateRegCode(
        request: ValidateRegCodeRequest,
        foxKitResponseCallback: FoxKitResponseCallback<ValidateRegCodeResponse>?
    ) {
        // Unlike the other reg-code calls this GET uses plain getHeaders, without the x-signature
        // header.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.validateRegCodeUrl.replace(
                "{REG_CODE}",
                request.regCode
            ),
            method = HttpMethod.GET,
            headers = getHeaders(request.headers),
            payload = RequestPayload.EmptyRequestPayload
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = ValidateRegCodeResponse.EMPTY,
                foxKitResponseCallback = foxKitResponseCallback,
                identifier = EndpointIdentifier.VALIDATE_REG_CODE.toString(),
                tClass = ValidateRegCodeResponse::class.java
            )
        )
    }

    override fun accountRegCodeUpdateJwt(
        request: AccountRegCodeJwtRequest,
        foxKitResponseCallback: FoxKitResponseCallback<UserResponse>?
    ) {
        // The reply is parsed as UserResponse but tagged with the "UpdatedJwt" identifier.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.updateJwtUrl,
            method = HttpMethod.POST,
            headers = getHeadersWithXSignature(request.headers),
            payload = jsonPayload(adapt(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                foxKitResponseCallback = foxKitResponseCallback,
                identifier = EndpointIdentifier.UPDATED_JWT.toString(),
                tClass = UserResponse::class.java
            )
        )
    }

    /**
     * A flag rather than an observer object: Unit after addLifecycleObserver, null before it and
     * after removeLifecycleObserver; startAccountRegCodePoll refuses to run while it is null.
     */
    private var accountRegCodeStatusLifecycleObserver: Unit? = null
    /**
     * Shared with ChainRequestCallback, which hands it the reg-code continuation;
     * stopAccountRegCodePoll clears it after a successful stop.
     */
    internal var foxKitAccountRegCodeResponseCallback: AccountRegCodeResponseCallback? = null
    override fun startAccountRegCodePoll(
        request: AccountRegCodePollRequest,
        accountRegCodeResponseCallback: AccountRegCodeResponseCallback?
    ) {
        // Stored before the checks below so that their failures are reported to this callback.
        foxKitAccountRegCodeResponseCallback = accountRegCodeResponseCallback
        // The run block executes only when the flag is null, which means no lifecycle observer is
        // registered; it logs, reports the failure and returns.
        accountRegCodeStatusLifecycleObserver ?: run {
            Logger.e(
                FoxKitProfileApiClient::class.java.simpleName,
                "Failed to start accountregcode/poll. You are required to add a lifecycle observer in onCreate() and remove this observer in onDestroy()/onDetach(). For example, 'foxKitAuthApiClient.addLifecycleObserver(this)' and 'foxKitAuthApiClient.removeLifecycleObserver(this)'",
                RuntimeException(
                    "Failed to start accountregcode/poll. You are required to add a lifecycle observer in onCreate() and remove this observer in onDestroy()/onDetach(). For example, 'foxKitAuthApiClient.addLifecycleObserver(this)' and 'foxKitAuthApiClient.removeLifecycleObserver(this)'"
                )
            )
            handleNonHttpFailure(
                exception = RuntimeException(
                    "Failed to start accountregcode/poll. You are required to add a lifecycle observer in onCreate() and remove this observer in onDestroy()/onDetach(). For example, 'foxKitAuthApiClient.addLifecycleObserver(this)' and 'foxKitAuthApiClient.removeLifecycleObserver(this)'"
                ),
                foxKitResponseCallback = foxKitAccountRegCodeResponseCallback
            )
            return
        }
        // Since RESUMED implies CREATED, this fails only when the state is below CREATED or no
        // lifecycle is set: INITIALIZED, DESTROYED or null fail, while CREATED, STARTED and
        // RESUMED pass.
        if (this.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) != true
            && this.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != true
        ) {
            Logger.e(
                FoxKitProfileApiClient::class.java.simpleName,
                "Failed to start /accountregcode/poll. Start /accountregcode/poll request should not be called when associated lifecycle is in background.",
                RuntimeException("Failed to start /accountregcode/poll. Start /accountregcode/poll request should not be called when associated lifecycle is in background.")
            )
            handleNonHttpFailure(
                exception = RuntimeException("Failed to start /accountregcode/poll. Start /accountregcode/poll request should not be called when associated lifecycle is in background."),
                foxKitResponseCallback = foxKitAccountRegCodeResponseCallback
            )
            return
        }
        // Saved before both branches because the chained reg-code request and the status request
        // are both built from pendingDeviceId.
        pendingDeviceId = request.deviceId
        // A known reg code starts polling at once; an empty one first requests a code through the
        // chain, and polling begins only when the app calls continueTask from
        // onAccountRegCodeSuccess.
        if (request.regCode.isNotEmpty()) {
            startAccountRegCodeStatusScheduler(
                regCode = request.regCode,
                emptyResponse = AccountRegCodeStatusResponse.EMPTY,
                foxKitResponseCallback = foxKitAccountRegCodeResponseCallback,
                tClass = AccountRegCodeStatusResponse::class.java,
                identifier = EndpointIdentifier.ACCOUNT_REG_CODE.toString()
            )
        } else {
            recursiveChainRequests(
                EndpointIdentifier.ACCOUNT_REG_CODE_STATUS,
                generateChainRequestStack(EndpointIdentifier.ACCOUNT_REG_CODE_STATUS),
                AccountRegCodeStatusResponse.EMPTY,
                foxKitResponseCallback = foxKitAccountRegCodeResponseCallback,
                tClass = AccountRegCodeStatusResponse::class.java
            )
        }
    }

    override fun stopAccountRegCodePoll() {
        // A stop succeeds only while a device id is pending and the scheduler is running for it;
        // polling that already ended on a DONE status leaves the id set but not running, so a
        // later stop reports failure.
        pendingDeviceId?.let {
            if (foxKitAccountRegCodeScheduler.isRunning(pendingDeviceId)) {
                foxKitAccountRegCodeScheduler.stop(pendingDeviceId ?: "")
                pendingDeviceId = null
                foxKitAccountRegCodeResponseCallback = null
                return
            }
        }
        Logger.e(
            FoxKitProfileApiClient::class.java.simpleName,
            "Failed to stop /accountregcode/poll. This service is currently not active.",
            RuntimeException("Failed to stop /accountregcode/poll. This service is currently not active.")
        )
        // The failure goes to the current reg-code callback, which may be null.
        handleNonHttpFailure(
            exception = RuntimeException("Failed to stop /accountregcode/poll. This service is currently not active."),
            foxKitResponseCallback = foxKitAccountRegCodeResponseCallback
        )
    }

    @Throws(MalformedURLException::class)
    override fun createQrCode(
        request: QrCodeGeneratorRequest,
        foxKitResponseCallback: FoxKitResponseCallback<QrCodeGeneratorResponse>
    ) {
        // Clamps the size to 100 through 1000: 50 becomes 100, 1500 becomes 1000, 300 stays 300.
        val size = when {
            request.size < 100 -> 100
            request.size > 1000 -> 1000
            else -> request.size
        }
        // A malformed URL throws MalformedURLException on the calling thread instead of reaching
        // the callback.
        val url = URL(profileClientConfiguration.generateQrCodeUrl.replace("{QR_SITE_ID}", request.siteId.toString())
            .replace("{QR_CODE}", request.regCode)
            .replace("{QR_SIZE}", size.toString()))
        // Each call gets its own single-thread executor; shutdown right after submit still lets
        // the queued download finish, after which the thread ends.
        val executor = Executors.newSingleThreadExecutor()
        executor.submit {
            try {
                // use closes the stream even when decoding throws.
                val bitmap = url.openStream().use { BitmapFactory.decodeStream(it) }
                handleValidHttpResponse(
                    responseItem = ResponseItem.StringResponseItem(
                        responseCode = HttpStatusCode.fromStatusCode(200),
                        response = QrCodeGeneratorResponse(bitmap).toJsonString()
                    ),
                    emptyResponse = QrCodeGeneratorResponse.EMPTY,
                    foxKitResponseCallback = foxKitResponseCallback,
                    tClass = QrCodeGeneratorResponse::class.java,
                    identifier = EndpointIdentifier.QR_CODE_GENERATOR.toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception during download, decoding or reporting is replaced by one fixed
                // "Failed to retrieve QR code." message.
                handleNonHttpFailure(
                    exception = Exception("Failed to retrieve QR code."),
                    foxKitResponseCallback = foxKitResponseCallback
                )
            }
        }
        executor.shutdown()
    }

    override fun generateQrCodeUrl(
        request: QrCodeGeneratorRequest
    ): String {
        // Uses the same 100 to 1000 clamp and placeholder substitution as createQrCode, but only
        // returns the URL string and makes no request.
        val size = when {
            request.size < 100 -> 100
            request.size > 1000 -> 1000
            else -> request.size
        }
        return profileClientConfiguration.generateQrCodeUrl.replace("{QR_SITE_ID}", request.siteId.toString()).replace("{QR_CODE}", request.regCode).replace("{QR_SIZE}", size.toString())
    }

    override fun getEmailStatus(
        request: EmailStatusRequest,
        foxKitResponseCallback: FoxKitResponseCallback<EmailStatusResponse>
    ) {
        // The email is substituted into the URL template exactly as given.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.emailStatusUrl.replace(
                "{EMAIL}",
                request.email
            ),
            method = HttpMethod.GET,
            headers = getHeaders(request.headers),
            payload = RequestPayload.EmptyRequestPayload
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = EmailStatusResponse.EMPTY,
                foxKitResponseCallback = foxKitResponseCallback,
                identifier = EndpointIdentifier.EMAIL_STATUS.toString(),
                tClass = EmailStatusResponse::class.java
            )
        )
    }

    override fun sendVerificationEmail(
        request: SendVerificationEmailRequest,
        foxKitResponseCallback: FoxKitResponseCallback<SendVerificationEmailResponse>
    ) {
        // Sends the same kind of email-send request the register chain builds, but from the
        // caller's own request instead of pendingStationId.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.emailSendUrl,
            method = HttpMethod.POST,
            headers = getHeaders(request.headers),
            payload = jsonPayload(adapt(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = SendVerificationEmailResponse.EMPTY,
                foxKitResponseCallback = foxKitResponseCallback,
                identifier = EndpointIdentifier.EMAIL_SEND.toString(),
                tClass = SendVerificationEmailResponse::class.java
            )
        )
    }

    override fun linkAccount(
        request: LinkAccountRequest,
        foxKitResponseCallback: FoxKitResponseCallback<UserResponse>
    ) {
        // Links accounts with a POST and returns the user, parsed as UserResponse.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.linkUrl,
            method = HttpMethod.POST,
            headers = getHeaders(request.headers),
            payload = jsonPayload(adapt(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                foxKitResponseCallback = foxKitResponseCallback,
                identifier = EndpointIdentifier.LINK.toString(),
                tClass = UserResponse::class.java
            )
        )
    }

    override fun unlinkAccount(
        request: UnlinkAccountRequest,
        foxKitAccountResponseCallback: FoxKitResponseCallback<UnlinkAccountResponse>
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.unlinkUrl,
            method = HttpMethod.POST,
            headers = getHeaders(request.headers),
            payload = jsonPayload(adapt(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = UnlinkAccountResponse.EMPTY,
                foxKitResponseCallback = foxKitAccountResponseCallback,
                identifier = EndpointIdentifier.UNLINK.toString(),
                tClass = UnlinkAccountResponse::class.java
            )
        )
    }

    override fun updateDelete(
        request: UpdateDeleteRequest,
        foxKitResponseCallback: FoxKitResponseCallback<UserDeleteResponse>
    ) {
        // Deletes the profile named in the URL with DELETE and an empty payload.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.updateDeleteUrl.replace(
                "{PROFILE_ID}",
                request.profileId
            ),
            method = HttpMethod.DELETE,
            headers = getHeaders(request.headers),
            payload = RequestPayload.EmptyRequestPayload
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = UserDeleteResponse.EMPTY,
                foxKitResponseCallback = foxKitResponseCallback,
                identifier = EndpointIdentifier.UPDATE_DELETE.toString(),
                tClass = UserDeleteResponse::class.java
            )
        )
    }

    override fun updateClientConfiguration(clientConfiguration: ProfileClientConfiguration) {
        // Both copies are updated: endpoint methods here read profileClientConfiguration, while
        // the base class keeps its own reference.
        this.profileClientConfiguration = clientConfiguration
        super.setClientConfiguration(clientConfiguration)
    }

    override fun getClientConfiguration(): ProfileClientConfiguration =
        profileClientConfiguration

    override fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration) {
        this.eventTrackingConfiguration = eventTrackingConfiguration
        // With no analytics client, the new configuration is only stored.
        analyticsClient?.updateEventLogging(this.eventTrackingConfiguration.eventLogging)
    }

    override fun getEventTrackingConfiguration(): EventTrackingConfiguration =
        eventTrackingConfiguration

    /**
     * Update api key.
     *
     * @param apiKey value
     */
    override fun updateApiKey(apiKey: String?) {
        // Changes the current configuration object in place rather than replacing it.
        profileClientConfiguration.apiKey = apiKey
    }

    /**
     * Update jwt access token.
     *
     * @param token value
     */
    override fun updateJwtAccessToken(token: String?) {
        // Later requests built from the configuration see the new token; ChainRequestCallback
        // writes this same field after registration.
        profileClientConfiguration.jwtAccessToken = token
    }

    /**
     * Update base url.
     *
     * @param baseUrl value
     */
    override fun updateBaseUrl(baseUrl: String?) {
        profileClientConfiguration.baseUrl = baseUrl
    }

    /**
     * Update analytics event logging
     *
     * @param eventLogging Enabling or disabling analytics event logging
     */
    override fun updateEventLogging(eventLogging: Boolean) {
        eventTrackingConfiguration.eventLogging = eventLogging
        analyticsClient?.updateEventLogging(eventLogging)
    }

    override fun removeLifecycleObserver(lifecycleOwner: LifecycleOwner) {
        // Cleared first so that startAccountRegCodePoll fails its lifecycle check from here on;
        // then this client stops receiving events and any running poll is stopped.
        lifecycle = null
        lifecycleOwner.lifecycle.removeObserver(this)
        stopSchedulerAndObservers()
    }

    override fun addLifecycleObserver(lifecycleOwner: LifecycleOwner) {
        // Registers this client so onPause and onResume follow the owner, marks an observer as
        // present, and builds a new scheduler bound to this lifecycle; each call replaces the
        // previous scheduler.
        lifecycle = lifecycleOwner.lifecycle
        lifecycleOwner.lifecycle.addObserver(this)
        accountRegCodeStatusLifecycleObserver = Unit
        foxKitAccountRegCodeScheduler = FoxKitAccountRegCodeStatusScheduler(
            foxKitApiClient = this,
            lifecycle = lifecycleOwner.lifecycle
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Stops polling while paused but keeps pendingDeviceId and the callback, so onResume can
        // restart for the same device.
        pendingDeviceId.isNullOrEmpty().let {
            if (!it) {
                if (foxKitAccountRegCodeScheduler.isRunning(pendingDeviceId)) {
                    foxKitAccountRegCodeScheduler.stop(pendingDeviceId ?: "")
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        pendingDeviceId.isNullOrEmpty().let {
            if (!it) {
                // Restarts the scheduler for the pending device only when it is not already
                // running.
                if (!foxKitAccountRegCodeScheduler.isRunning(pendingDeviceId)) {
                    foxKitAccountRegCodeScheduler.start(pendingDeviceId ?: "")
                }
            }
        }
    }

    internal fun removeJwtHeader(headers: Map<String, String>): Map<String, String> {
        // Works on a copy, so the caller's map is unchanged; the key match is exact, so a
        // differently cased key stays.
        val hashMap = headers.toMutableMap()
        hashMap.remove("Authorization")
        return hashMap.toMap()
    }

    internal fun getHeadersWithXSignature(additionalHeaders: HashMap<String, String>): Map<String, String> {
        // Mutates the caller's map; repeating the call just rewrites the same entry.
        additionalHeaders["x-signature-enabled"] = "true"
        return getHeaders(additionalHeaders)
    }

    private fun stopSchedulerAndObservers() {
        // Clearing the flag blocks new polls until addLifecycleObserver runs again; a running poll
        // is stopped through stopAccountRegCodePoll, which also clears pendingDeviceId and the
        // callback.
        accountRegCodeStatusLifecycleObserver = null
        pendingDeviceId.isNullOrEmpty().let {
            if (!it) {
                if (foxKitAccountRegCodeScheduler.isRunning(pendingDeviceId)) {
                    stopAccountRegCodePoll()
                }
            }
        }
    }

    private fun isAnonymousLogin(request: LoginRequest): Boolean {
        // True only for a non-empty device id with every credential empty: deviceId "d1" with
        // empty email, password and tokens is anonymous, while any email or token, or an empty
        // device id, makes it false.
        return (request.deviceId.isNotEmpty()
                && request.email.isEmpty()
                && request.password.isEmpty()
                && request.facebookToken.isEmpty()
                && request.googleToken.isEmpty())
    }

    private fun <T> jsonPayload(payload: T): RequestPayload.StringRequestPayload {
        // Serializes with whatever gson currently holds, which after a legacy favorites call is
        // favoritesGson, still carrying the login DTO serializers.
        return RequestPayload.StringRequestPayload(
            mimeType = "application/json; charset=utf-8",
            requestBody = gson.toJson(payload)
        )
    }

    private fun getFavoritesRequest(request: FavoritesRequest): List<FavoritesRequestDto> =
        if (request.favorites.isEmpty()) {
            listOf(adapt(request))
        } else {
            request.favorites.map {
                adapt(it)
            }
        }

    private fun getConsolidatedRequestParameters(request: GetConsolidatedFavoritesRequest): HashMap<String, String> {
        // putAll runs after the domains entry, so a "domains" key in queryParameters replaces the
        // joined value.
        val updatedParams = hashMapOf(
            "domains" to Utils.appendRequestParameters(request.domains)
        )
        updatedParams.putAll(request.queryParameters)
        return updatedParams
    }

    private fun generateChainRequestStack(targetEndpoint: EndpointIdentifier): MutableList<ChainRequestsModel> {
        val chainRequestsModels: MutableList<ChainRequestsModel> = ArrayList()
        // Builds a one-step chain for the two supported targets; any other target yields an empty
        // list, which recursiveChainRequests cannot start because it reads index 0.
        when (targetEndpoint) {
            EndpointIdentifier.ACCOUNT_REG_CODE_STATUS -> {
                chainRequestsModels.add(
                    getChainRequest(EndpointIdentifier.ACCOUNT_REG_CODE)
                )
            }
            EndpointIdentifier.EMAIL_SEND -> {
                chainRequestsModels.add(
                    getChainRequest(EndpointIdentifier.EMAIL_SEND)
                )
            }
            else -> { }
        }
        return chainRequestsModels
    }

    internal fun getChainRequest(targetEndpoint: EndpointIdentifier): ChainRequestsModel {
        val chainRequestsModel = ChainRequestsModel()
        val httpRequest: HttpRequest
        when (targetEndpoint) {
            // The reg-code step takes pendingDeviceId, so startAccountRegCodePoll must set it
            // before the chain starts; a null id becomes an empty string.
            EndpointIdentifier.ACCOUNT_REG_CODE -> {
                val accountRegCodeRequest = AccountRegCodeRequest.Builder()
                    .setDeviceId(pendingDeviceId ?: "")
                    .create()
                httpRequest = HttpRequest(
                    url = profileClientConfiguration.accountRegCodeUrl,
                    method = HttpMethod.POST,
                    headers = getHeadersWithXSignature(accountRegCodeRequest.headers),
                    payload = jsonPayload(adapt(accountRegCodeRequest))
                )
            }
            else -> {
                // Every target other than ACCOUNT_REG_CODE builds the email-send step from
                // pendingStationId, with null turned into an empty string.
                val sendVerificationEmailRequest = SendVerificationEmailRequest.Builder()
                    .setStationId(pendingStationId ?: "")
                    .create()
                httpRequest = HttpRequest(
                    url = profileClientConfiguration.emailSendUrl,
                    method = HttpMethod.POST,
                    headers = getHeaders(
                        sendVerificationEmailRequest.headers
                    ),
                    payload = jsonPayload(adapt(sendVerificationEmailRequest))
                )
            }
        }
        chainRequestsModel.targetEndpoint = targetEndpoint
        chainRequestsModel.httpRequest = httpRequest
        return chainRequestsModel
    }

    private inline fun <reified T : EmptyStateInfo> executeChainRequests(
        targetEndpoint: EndpointIdentifier,
        chainRequests: MutableList<ChainRequestsModel>,
        emptyResponse: T,
        foxKitResponseCallback: FoxKitResponseCallback<T>? = null
    ) {
        // The reified T supplies tClass, so callers need not pass the class themselves.
        recursiveChainRequests(
            targetEndpoint = targetEndpoint,
            chainRequests = chainRequests,
            emptyResponse = emptyResponse,
            foxKitResponseCallback = foxKitResponseCallback,
            tClass = T::class.java
        )
    }

    internal fun <T : EmptyStateInfo> recursiveChainRequests(
        targetEndpoint: EndpointIdentifier,
        chainRequests: MutableList<ChainRequestsModel>,
        emptyResponse: T,
        foxKitResponseCallback: FoxKitResponseCallback<T>? = null,
        tClass: Class<T>
    ) {
        // Only the first step is sent; ChainRequestCallback receives the same mutable list, edits
        // it and calls back here, so the chain advances through callbacks rather than a loop. The
        // list must not be empty.
        okHttpRequestExecutor.execute(
            chainRequests[0].httpRequest,
            ChainRequestCallback(
                chainRequests[0].targetEndpoint,
                targetEndpoint,
                this,
                emptyResponse,
                foxKitResponseCallback,
                tClass,
                chainRequests
            )
        )
    }

    internal fun <T : EmptyStateInfo> startAccountRegCodeStatusScheduler(
        regCode: String,
        emptyResponse: T,
        foxKitResponseCallback: FoxKitResponseCallback<T>?,
        tClass: Class<T>,
        identifier: String? = null
    ) {
        // The status request pairs pendingDeviceId with the given code, so both must belong to the
        // same poll.
        val statusReq =
            AccountRegCodeStatusRequest.Builder()
                .setDeviceId(pendingDeviceId ?: "")
                .setRegCode(regCode).create()
        foxKitAccountRegCodeScheduler.createAccountRegCodeStatusScheduler(
            statusReq,
            object : AccountRegCodeStatusSchedulerInterface<AccountRegCodeStatusResponse> {
                override fun onSuccess(foxKitResponse: FoxKitResponse.Success<AccountRegCodeStatusResponse>) {
                    // Results are delivered while the scheduler still runs for the pending device,
                    // or when no device id is pending; after onPause stops it with the id kept,
                    // late results are dropped.
                    if (pendingDeviceId.isNullOrEmpty() || foxKitAccountRegCodeScheduler.isRunning(pendingDeviceId)) {
                        val status = foxKitResponse.response.status
                        // Any of the three DONE statuses stops polling; that final status is still
                        // passed to the caller below.
                        if (status == FoxKitAccountRegCodeStatusScheduler.AccountRegCodeStatus.DONE_CHECKAUTHN.toString() ||
                            status == FoxKitAccountRegCodeStatusScheduler.AccountRegCodeStatus.DONE_NO_MVPD.toString() ||
                            status == FoxKitAccountRegCodeStatusScheduler.AccountRegCodeStatus.DONE.toString()
                        ) {
                            foxKitAccountRegCodeScheduler.stop(pendingDeviceId ?: "")
                        }
                        // The status is re-encoded to JSON so the generic handler can parse it as
                        // tClass, falling back to emptyResponse, under the identifier the
                        // scheduler supplied.
                        handleValidHttpResponse(
                            responseItem = ResponseItem.StringResponseItem(
                                foxKitResponse.httpStatusCode,
                                foxKitResponse.response.toJsonString()
                            ),
                            emptyResponse = emptyResponse,
                            foxKitResponseCallback = foxKitResponseCallback,
                            tClass = tClass,
                            identifier = foxKitResponse.identifier
                        )
                    }
                }

                override fun onFailure(foxKitFailure: FoxKitResponse.Failure<AccountRegCodeStatusResponse>) {
                    // A null identifier is reported as the text "null"; startAccountRegCodePoll
                    // and ChainRequestCallback both pass "AccountRegCode".
                    handleHttpResponseFailure(
                        foxKitErrorItem = foxKitFailure.exception,
                        foxKitResponseCallback = foxKitResponseCallback,
                        identifier = identifier.toString()
                    )
                }
            }
        )
        // The scheduler is keyed by device id; isRunning and stop elsewhere use the same
        // pendingDeviceId.
        foxKitAccountRegCodeScheduler.start(pendingDeviceId ?: "")
    }

    private fun isResponseDataStale(response: EmptyStateInfo, responseType: ResponseType): Boolean {
        // Returns true as soon as any cached item has a newer timestamp than the server copy with
        // the same id; equal times are not stale, and null times count as 0.
        var responseDataStatus = false
        when (responseType) {
            ResponseType.GET_BOOKMARKS -> {
                // The caller pairs the type with the response, so this cast holds for
                // GET_BOOKMARKS; the server list is the filtered one, while the cache is read in
                // full.
                val bookmarks = (response as GetBookmarksResponse).bookmarkDetails ?: emptyList()
                val localData = updateStrategy.getBookmarks()
                for (i in localData.indices) {
                    if (responseDataStatus) break
                    for (j in bookmarks.indices) {
                        if (bookmarks[j].uid.equals(localData[i].uid, ignoreCase = false)) {
                            val responseDataCalendar = Calendar.getInstance()
                            val localDataCalendar = Calendar.getInstance()
                            responseDataCalendar.timeInMillis = bookmarks[j].modified ?: 0L
                            localDataCalendar.timeInMillis = localData[i].modified ?: 0L
                            // Server modified 1000 against cached 2000 is stale; server 2000
                            // against cached 1000, or both 1500, is not.
                            if (responseDataCalendar.before(localDataCalendar)) {
                                responseDataStatus = true
                                break
                            }
                        }
                    }
                }
            }
            else -> {
                // Any ResponseType other than GET_BOOKMARKS is treated as favorites, so the
                // response must be a GetFavoritesResponse.
                val favorites = (response as GetFavoritesResponse).favorites
                val localData = updateStrategy.getFavorites()
                for (i in localData.indices) {
                    if (responseDataStatus) break
                    for (j in favorites.indices) {
                        if (favorites[j].id.equals(localData[i].id, ignoreCase = false)) {
                            val responseDataCalendar = Calendar.getInstance()
                            val localDataCalendar = Calendar.getInstance()
                            responseDataCalendar.timeInMillis = favorites[j].created ?: 0L
                            localDataCalendar.timeInMillis = localData[i].created ?: 0L
                            // Favorites compare created times, so an item whose cached copy has a
                            // later created time marks the whole response stale.
                            if (responseDataCalendar.before(localDataCalendar)) {
                                responseDataStatus = true
                                break
                            }
                        }
                    }
                }
            }
        }
        return responseDataStatus
    }

    internal fun updatePostRunnableHook(postRunnableHook: () -> Unit) {
        // Passes the hook through to the base class's setPostRunnableHook.
        setPostRunnableHook(postRunnableHook)
    }

    /**
     * One step of a chain: the endpoint it represents and the request to send. Both are lateinit
     * and must be set before recursiveChainRequests reads them.
     */
    class ChainRequestsModel {
        lateinit var targetEndpoint: EndpointIdentifier
        lateinit var httpRequest: HttpRequest
    }
}
