package com.privoza.delta.common.jwt

import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * While applied, writes every new token to storage, so the next launch starts with it.
 */
class AccessTokenStoragePolicy @Inject constructor(
    private val interactor: AccessTokenInteractor,
    private val storage: TokenStorage
) : Policy {

    override fun apply(): Disposable = interactor.state
        .skip(1)
        .subscribe { storage.saveToken(it) }
}
