package com.privoza.delta.network.onscreenerror.network

import com.privoza.delta.network.onscreenerror.ErrorCode
import io.reactivex.Single

/**
 * The error codes that the config document points at ([errorCodesUrl]), as the service serves them.
 */
class ErrorCodeRepository(
    private val errorCodeApiService: ErrorCodeApiService,
    private val errorCodesUrl: String
) {
    fun getErrorCodes(): Single<List<ErrorCode>> = errorCodeApiService.getRemoteErrorCodes(errorCodesUrl)
}
