package com.privoza.delta.profile

import com.privoza.delta.profile.status.RegCodeLoginStatus
import com.valroto.android.foxkit.profile.api.responses.LoginRegCodeResponse
import com.valroto.android.foxkit.profile.api.responses.UserResponse

import io.reactivex.Observable

import java.util.Date

/**
 * Drops accounts with an empty profileId. Emits only when profileId differs from the previous
 * emission, so edits to other fields of the same profile are not re-emitted.
 */
fun ProfileAccountInteractor.wheneverProfileChanges(): Observable<ProfileAccount> {
    return getAccountState()
        .filter { account ->
            account.profileId.isNotEmpty()
        }
        .distinctUntilChanged { t1, t2 ->
            t1.profileId == t2.profileId
        }
}

/**
 * A null tokenExpiration becomes Date(0), the epoch. A null accountType becomes "anonymous".
 */
internal fun UserResponse.toProfileAccount() : ProfileLoginData {
    return ProfileLoginData(
        profileId = profileId.orEmpty(),
        accessToken = accessToken.orEmpty(),
        tokenExpiration = Date(tokenExpiration ?: 0),
        accountType = accountType ?: "anonymous",
        userType = userType ?: "",
        email = email ?: "",
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        newsLetter = newsLetter ?: false
    )
}

/**
 * Always yields Success. mvpdHash is filled from apiKey.
 */
internal fun LoginRegCodeResponse.toRegCodeLoginStatus(): RegCodeLoginStatus {
    return RegCodeLoginStatus.Success(
        mvpdId = mvpdId.orEmpty(),
        mvpdHash = apiKey.orEmpty()
    )
}
