/*
 * Adds auth-derived params to the incoming set from the auth status emitted by the repository. An
 * access token, present only when authenticated, becomes auth. When isTveEnabled is true, mvpd
 * carries the provider's mvpdHash, or "nomvpd" if no provider is authenticated. singleOrError
 * fails the stream when the repository source completes empty or emits more than one status.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.authentication.repository.AsyncAuthStatusRepository
import com.privoza.delta.videoplayer.playback.model.QueryParam
import com.privoza.delta.videoplayer.playback.model.QueryParamSet
import io.reactivex.Single

class BaseAuthStatusQueryParamProvider(
    private val asyncAuthStatusRepository: AsyncAuthStatusRepository
) : BaseQueryParamProvider() {

    override fun createStream(paramStream: Single<QueryParamSet>): Single<QueryParamSet> {
        return paramStream.flatMap { params ->
            asyncAuthStatusRepository.authStatusRepository
                .singleOrError()
                .map { authStatus ->
                    buildSet {
                        authStatus.currentTokenIfAuthenticated?.accessToken?.let { accessToken ->
                            add(QueryParam.WithValue("auth", accessToken))
                        }
                        if (authStatus.isTveEnabled) {
                            val mvpd = authStatus.currentProviderIfAuthenticated?.mvpdHash ?: "nomvpd"
                            add(QueryParam.WithValue("mvpd", mvpd))
                        }
                    }
                }
                .map { authParams ->
                    params.plus(authParams)
                }
        }
    }
}
