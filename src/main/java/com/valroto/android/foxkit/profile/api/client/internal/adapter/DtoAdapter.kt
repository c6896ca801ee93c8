/*
 * Top-level adapt overloads translate between the library's public model types and its internal
 * wire and storage types. Kotlin chooses the overload from the argument's static type, so callers
 * always write adapt(x). Request objects become DTOs for outgoing calls. Bookmark and favorite
 * responses convert to and from Room entities in both directions. Most mappings pass constructor
 * arguments by position, so their order has to follow the target constructor's parameter order
 * exactly.
 */
package com.valroto.android.foxkit.profile.api.client.internal.adapter

import com.valroto.android.foxkit.profile.api.annotation.DeprecatedInfo
import com.valroto.android.foxkit.profile.api.client.internal.model.AccountRegCodeJwtDto
import com.valroto.android.foxkit.profile.api.client.internal.model.AccountRegCodeRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.AccountRegCodeStatusRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.ConsolidatedFavoritesDto
import com.valroto.android.foxkit.profile.api.client.internal.model.CreateBookmarkRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.CreateBookmarkRequestDtoV2
import com.valroto.android.foxkit.profile.api.client.internal.model.CreateConsolidatedFavoritesDto
import com.valroto.android.foxkit.profile.api.client.internal.model.FavoritesRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.LinkAccountDto
import com.valroto.android.foxkit.profile.api.client.internal.model.LoginMvpdRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.LoginRegCodeDto
import com.valroto.android.foxkit.profile.api.client.internal.model.LoginRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.RegisterRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.RegisterWithEmailVerificationRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.ResetRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.SendVerificationEmailDto
import com.valroto.android.foxkit.profile.api.client.internal.model.UnlinkAccountDto
import com.valroto.android.foxkit.profile.api.client.internal.model.UpdateRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.ValidateRegCodeDto
import com.valroto.android.foxkit.profile.api.model.Favorites
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeJwtRequest
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeRequest
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeStatusRequest
import com.valroto.android.foxkit.profile.api.requests.CreateBookmarkRequest
import com.valroto.android.foxkit.profile.api.requests.CreateConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.DeleteConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.FavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.LinkAccountRequest
import com.valroto.android.foxkit.profile.api.requests.LoginMvpdRequest
import com.valroto.android.foxkit.profile.api.requests.LoginRegCodeRequest
import com.valroto.android.foxkit.profile.api.requests.LoginRequest
import com.valroto.android.foxkit.profile.api.requests.RegisterRequest
import com.valroto.android.foxkit.profile.api.requests.RegisterWithEmailVerificationRequest
import com.valroto.android.foxkit.profile.api.requests.ResetRequest
import com.valroto.android.foxkit.profile.api.requests.SendVerificationEmailRequest
import com.valroto.android.foxkit.profile.api.requests.UnlinkAccountRequest
import com.valroto.android.foxkit.profile.api.requests.UpdateRequest
import com.valroto.android.foxkit.profile.api.requests.ValidateRegCodeRequest
import com.valroto.android.foxkit.profile.api.responses.CreateBookmarkResponse
import com.valroto.android.foxkit.profile.api.responses.Favorite
import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity
import com.valroto.android.foxkit.profile.api.room.entity.FavoriteEntity
import com.valroto.android.foxkit.profile.api.utils.Utils
import kotlin.ReplaceWith
import kotlin.math.roundToInt

/**
 * Copies twelve fields by position into UpdateRequestDto, with no defaults or validation, so null
 * fields stay null. If two neighbouring DTO parameters share a type, a reorder on either side
 * still compiles but sends each value under the other field's name. When a field is added, check
 * it against the DTO constructor order.
 */
internal fun adapt(updateRequest: UpdateRequest): UpdateRequestDto = UpdateRequestDto(
    updateRequest.password,
    updateRequest.newPassword,
    updateRequest.newsLetter,
    updateRequest.firstName,
    updateRequest.lastName,
    updateRequest.email,
    updateRequest.displayName,
    updateRequest.politicalViews,
    updateRequest.foxNewsNewsletter,
    updateRequest.householdIncome,
    updateRequest.gender,
    updateRequest.birthDate
)

/**
 * Only the email and station id reach the reset DTO, in that order.
 */
internal fun adapt(resetRequest: ResetRequest): ResetRequestDto = ResetRequestDto(resetRequest.email, resetRequest.stationId)

/**
 * Seventeen fields are passed by position. The registration-with-email-verification adapter below
 * uses the same list in the same order, so a field added to one usually needs adding to both.
 */
internal fun adapt(registerRequest: RegisterRequest): RegisterRequestDto = RegisterRequestDto(
    registerRequest.email,
    registerRequest.password,
    registerRequest.newsLetter,
    registerRequest.firstName,
    registerRequest.lastName,
    registerRequest.gender,
    registerRequest.birthDate,
    registerRequest.facebookToken,
    registerRequest.deviceId,
    registerRequest.loginType,
    registerRequest.regCode,
    registerRequest.migrateData,
    registerRequest.displayName,
    registerRequest.politicalViews,
    registerRequest.foxNewsNewsletter,
    registerRequest.householdIncome,
    registerRequest.stationId
)

/**
 * This is a field-for-field twin of the plain registration adapter. Only the input and output
 * types differ, so the overload resolves on the request class alone.
 */
internal fun adapt(registerWithEmailVerificationRequest: RegisterWithEmailVerificationRequest): RegisterWithEmailVerificationRequestDto =
    RegisterWithEmailVerificationRequestDto(
        registerWithEmailVerificationRequest.email,
        registerWithEmailVerificationRequest.password,
        registerWithEmailVerificationRequest.newsLetter,
        registerWithEmailVerificationRequest.firstName,
        registerWithEmailVerificationRequest.lastName,
        registerWithEmailVerificationRequest.gender,
        registerWithEmailVerificationRequest.birthDate,
        registerWithEmailVerificationRequest.facebookToken,
        registerWithEmailVerificationRequest.deviceId,
        registerWithEmailVerificationRequest.loginType,
        registerWithEmailVerificationRequest.regCode,
        registerWithEmailVerificationRequest.migrateData,
        registerWithEmailVerificationRequest.displayName,
        registerWithEmailVerificationRequest.politicalViews,
        registerWithEmailVerificationRequest.foxNewsNewsletter,
        registerWithEmailVerificationRequest.householdIncome,
        registerWithEmailVerificationRequest.stationId
    )

/**
 * Passes the six login fields by position. The email, social tokens and receipts all travel in one
 * DTO, so several credential kinds can be set at once.
 */
internal fun adapt(loginRequest: LoginRequest): LoginRequestDto = LoginRequestDto(
    loginRequest.email, loginRequest.password, loginRequest.deviceId,
    loginRequest.facebookToken, loginRequest.googleToken, loginRequest.receipts
)

/**
 * The MVPD login carries its own identifiers and the idfv value, but keeps the device id and
 * receipts that the email login also sends.
 */
internal fun adapt(loginMvpdRequest: LoginMvpdRequest): LoginMvpdRequestDto = LoginMvpdRequestDto(
    loginMvpdRequest.mvpd, loginMvpdRequest.mvpdHash, loginMvpdRequest.deviceId,
    loginMvpdRequest.idfv, loginMvpdRequest.receipts
)

/**
 * Only the type and id move into the DTO. The CreateConsolidatedFavoritesRequest and Favorites
 * overloads below produce the same DTO shape from other inputs.
 */
internal fun adapt(favoritesRequest: FavoritesRequest): FavoritesRequestDto =
    FavoritesRequestDto(favoritesRequest.favoriteType, favoritesRequest.favoriteId)

/**
 * The first constructor argument is whatever Utils.format returns for a create request. The other
 * three values pass through unchanged in the order the DTO expects.
 */
internal fun adapt(favoritesRequest: CreateConsolidatedFavoritesRequest): CreateConsolidatedFavoritesDto =
    CreateConsolidatedFavoritesDto(
        Utils.format(favoritesRequest),
        favoritesRequest.isFullList,
        favoritesRequest.domains,
        favoritesRequest.orderUse
    )

/**
 * This overload returns the list from the Utils.format overload for delete requests without
 * wrapping it in another DTO.
 */
internal fun adapt(favoritesRequest: DeleteConsolidatedFavoritesRequest): List<ConsolidatedFavoritesDto> =
    Utils.format(favoritesRequest)

/**
 * Builds the same FavoritesRequestDto as the FavoritesRequest overload, but takes its two values
 * from a Favorites model.
 */
internal fun adapt(favorites: Favorites): FavoritesRequestDto =
    FavoritesRequestDto(favorites.favoriteType, favorites.favoriteId)

/**
 * Nine registration-code fields are copied by position, including the first-screen and
 * second-screen version values. Keep the order in step with AccountRegCodeRequestDto.
 */
internal fun adapt(accountRegCodeRequest: AccountRegCodeRequest): AccountRegCodeRequestDto = AccountRegCodeRequestDto(
    accountRegCodeRequest.deviceId,
    accountRegCodeRequest.isRegister,
    accountRegCodeRequest.isMvpd,
    accountRegCodeRequest.mvpdId,
    accountRegCodeRequest.linkedMvpd,
    accountRegCodeRequest.unlinkedMvpd,
    accountRegCodeRequest.linkingStatus,
    accountRegCodeRequest.firstScreenVersion,
    accountRegCodeRequest.secondScreenVersion
)

/**
 * The code comes first and the device id second. The JWT adapter below builds its DTO from the
 * same two inputs in the same order.
 */
internal fun adapt(accountRegCodeStatusRequest: AccountRegCodeStatusRequest): AccountRegCodeStatusRequestDto =
    AccountRegCodeStatusRequestDto(accountRegCodeStatusRequest.regCode, accountRegCodeStatusRequest.deviceId)

/**
 * Only the registration code goes into the validation DTO.
 */
internal fun adapt(validateRegCodeRequest: ValidateRegCodeRequest): ValidateRegCodeDto =
    ValidateRegCodeDto(validateRegCodeRequest.regCode)

internal fun adapt(accountRegCodeJwtRequest: AccountRegCodeJwtRequest): AccountRegCodeJwtDto =
    AccountRegCodeJwtDto(accountRegCodeJwtRequest.regCode, accountRegCodeJwtRequest.deviceId)

/**
 * The DTO carries only the isRegister flag from the request.
 */
internal fun adapt(loginRegCodeRequest: LoginRegCodeRequest): LoginRegCodeDto =
    LoginRegCodeDto(loginRegCodeRequest.isRegister)

/**
 * The verification email DTO receives only the station id.
 */
internal fun adapt(sendVerificationEmailRequest: SendVerificationEmailRequest): SendVerificationEmailDto =
    SendVerificationEmailDto(sendVerificationEmailRequest.stationId)

/**
 * The link DTO receives four values in this order: email, password, Google token, Facebook token.
 */
internal fun adapt(linkAccountRequest: LinkAccountRequest): LinkAccountDto = LinkAccountDto(
    linkAccountRequest.email, linkAccountRequest.password,
    linkAccountRequest.googleToken, linkAccountRequest.facebookToken
)

/**
 * Unlike linking, unlinking sends no password, only the email and the two social tokens.
 */
internal fun adapt(unlinkAccountRequest: UnlinkAccountRequest): UnlinkAccountDto = UnlinkAccountDto(
    unlinkAccountRequest.email, unlinkAccountRequest.googleToken, unlinkAccountRequest.facebookToken
)

/**
 * Converts a server bookmark into a storable entity. The uid goes in as the first positional
 * argument after toString(). bookmarkTime is rounded to a whole number, with ties rounded up: 12.5
 * becomes 13 and 12.4 becomes 12. The fraction is therefore lost when the bookmark is read back,
 * so 12.4 returns as 12.0. A null list stays null. Otherwise joinToString() joins it with its
 * default ", " separator, so ["tv","web"] is stored as "tv, web".
 */
internal fun adapt(bookmark: CreateBookmarkResponse): BookmarkEntity = BookmarkEntity(
    bookmark.uid.toString(),
    id = bookmark.id,
    videoTitle = bookmark.videoTitle,
    showCode = bookmark.showCode,
    showTitle = bookmark.showTitle,
    bookmarkTime = bookmark.bookmarkTime?.roundToInt(),
    videoType = bookmark.videoType,
    season = bookmark.season,
    episodeNumber = bookmark.episodeNumber,
    percentWatched = bookmark.percentWatched,
    watched = bookmark.watched,
    userAgents = bookmark.userAgents?.joinToString(),
    ipAddresses = bookmark.ipAddresses?.joinToString(),
    deviceIds = bookmark.deviceIds?.joinToString(),
    platforms = bookmark.platforms?.joinToString(),
    modified = bookmark.modified,
    bookmarkUpdated = bookmark.bookmarkUpdated,
    pubTimestamp = bookmark.pubTimestamp,
    created = bookmark.created
)

// Lists are stored joined with ", "; split them back on commas with optional surrounding whitespace.
internal fun adapt(entity: BookmarkEntity): CreateBookmarkResponse = CreateBookmarkResponse(
    id = entity.id,
    uid = entity.uid,
    videoTitle = entity.videoTitle,
    showCode = entity.showCode,
    showTitle = entity.showTitle,
    bookmarkTime = entity.bookmarkTime?.toFloat(),
    videoType = entity.videoType,
    season = entity.season,
    episodeNumber = entity.episodeNumber,
    percentWatched = entity.percentWatched,
    watched = entity.watched,
    userAgents = entity.userAgents?.split("\\s*,\\s*".toRegex()),
    ipAddresses = entity.ipAddresses?.split("\\s*,\\s*".toRegex()),
    deviceIds = entity.deviceIds?.split("\\s*,\\s*".toRegex()),
    platforms = entity.platforms?.split("\\s*,\\s*".toRegex()),
    modified = entity.modified,
    bookmarkUpdated = entity.bookmarkUpdated,
    pubTimestamp = entity.pubTimestamp,
    created = entity.created
)

/**
 * Turns a server favorite into a Room entity. favoriteId becomes a string and is passed as the
 * first positional argument. The remaining fields are copied by name with no change.
 */
internal fun adapt(favorite: Favorite): FavoriteEntity = FavoriteEntity(
    favorite.favoriteId.toString(),
    id = favorite.id,
    favoriteType = favorite.favoriteType,
    userId = favorite.userId,
    created = favorite.created,
    isDeleted = favorite.isDeleted
)

/**
 * The reverse of the adapter above: entity fields are handed back by name to rebuild a Favorite.
 * Passing by name means their order does not matter here.
 */
internal fun adapt(entity: FavoriteEntity): Favorite = Favorite(
    id = entity.id,
    favoriteId = entity.favoriteId,
    favoriteType = entity.favoriteType,
    userId = entity.userId,
    created = entity.created,
    isDeleted = entity.isDeleted
)

/**
 * The Deprecated annotation uses its default WARNING level, so existing callers still compile. An
 * IDE can offer the ReplaceWith expression as a quick fix and adds the listed import.
 */
@Deprecated(
    message = "This method has been deprecated. {@link com.valroto.android.foxkit.profile.api.client.internal.adapter.DtoAdapter#adapt} is the new method to be used to adapt data for [CreateBookmarkRequestV2].",
    replaceWith = ReplaceWith("CreateBookmarkRequestDtoV2(id = bookmarkRequest.id, bookmark = bookmarkRequest.bookmark)", "com.valroto.android.foxkit.profile.api.client.internal.model.CreateBookmarkRequestDtoV2")
)
/**
 * Project-specific metadata that sits alongside the standard deprecation above, holding forRemoval
 * and since values.
 */
@DeprecatedInfo(
    forRemoval = true,
    since = "2.5.0"
)
/**
 * Sends the video id, bookmark time, format and platform by position into the older DTO type.
 */
internal fun adapt(
    bookmarkRequest: CreateBookmarkRequest
): CreateBookmarkRequestDto =
    CreateBookmarkRequestDto(
        bookmarkRequest.videoId, bookmarkRequest.bookmarkTime,
        bookmarkRequest.format, bookmarkRequest.platform
    )

/**
 * Kotlin cannot overload functions on return type alone. Since this takes the same
 * CreateBookmarkRequest as the adapter above, it needs a different name to return
 * CreateBookmarkRequestDtoV2. It passes the same four fields in the same order.
 */
internal fun adaptV2(
    bookmarkRequest: CreateBookmarkRequest
): CreateBookmarkRequestDtoV2 =
    CreateBookmarkRequestDtoV2(
        bookmarkRequest.videoId, bookmarkRequest.bookmarkTime,
        bookmarkRequest.format, bookmarkRequest.platform
    )
