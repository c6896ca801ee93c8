package com.privoza.delta.onboarding.provider

import com.privoza.delta.acdcauth.data.AdobeUserMetaData
import com.privoza.delta.datamanager.ProfileLoginStatus
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Signs a profile in with the TV provider the user signed in to.
 */
interface MvpdSignInRepository {

    fun signInWithMvpdProvider(adobeUserMetaData: AdobeUserMetaData?): Observable<ProfileLoginStatus>

    fun loginPostMvpdSignIn(adobeUserMetaData: AdobeUserMetaData?): Maybe<ProfileLoginStatus>
}
