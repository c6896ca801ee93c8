/*
 * Declares how the current UserState is obtained, as an Observable stream.
 */
package com.privoza.delta.datamanager.repository.onboarding

import com.privoza.delta.datamanager.repository.onboarding.model.LoginSource
import com.privoza.delta.datamanager.repository.onboarding.model.UserState

import io.reactivex.Observable

interface UserStateRepository {

    /**
     * Defaults let callers omit both arguments: online, with LoginSource.None.
     */
    fun getUserState(
        isOffline: Boolean = false,
        loginSource: LoginSource = LoginSource.None
    ): Observable<UserState>
}
