/*
 * Receives the HTTP result of the current step in a request chain started by
 * FoxKitProfileApiClient and decides what runs next. After an account reg-code step aimed at the
 * status endpoint, it parses the reg code and hands the app a continuation whose continueTask
 * starts status polling with that code. After a register step aimed at email send, it hands the
 * app a continuation that stores the new access token, swaps the finished step for an email-send
 * step in the shared chainRequests list and sends it. Every other step, and every failure, goes to
 * the client's ordinary response and failure handlers.
 */
package com.valroto.android.foxkit.profile.api.client

import android.os.Handler
import android.os.Looper
import com.valroto.android.foxkit.common.http.listeners.HttpResponseCallback
import com.valroto.android.foxkit.common.http.response.ResponseItem
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.profile.api.responses.AccountRegCodeResponse
import com.valroto.android.foxkit.profile.api.responses.UserResponse

class ChainRequestCallback<T : EmptyStateInfo>(
        private val requestName: EndpointIdentifier,
        private val targetEndpoint: EndpointIdentifier,
        private val client: FoxKitProfileApiClient,
        private val emptyResponse: T,
        private val callback: FoxKitResponseCallback<T>?,
        private val tClass: Class<T>,
        private val chainRequests: MutableList<FoxKitProfileApiClient.ChainRequestsModel>) : HttpResponseCallback {
    override fun onSuccess(httpResponseItem: ResponseItem) {
        // The cast assumes a string body; an EmptyResponseItem or any other subtype makes it throw
        // ClassCastException.
        val stringResponseItem = httpResponseItem as ResponseItem.StringResponseItem
        when {
            requestName == EndpointIdentifier.ACCOUNT_REG_CODE && targetEndpoint == EndpointIdentifier.ACCOUNT_REG_CODE_STATUS -> {
                val response = client.gson.fromJson(stringResponseItem.response, AccountRegCodeResponse::class.java)
                val endpoint = requestName.toString()
                val success = FoxKitResponse.Success(
                        stringResponseItem.statusCode,
                        response,
                        endpoint)
                // The app's callback is posted to the main looper, so it runs on the main thread
                // whatever thread delivered this response; continueTask runs on whichever thread
                // the app calls it from.
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    // If no AccountRegCodeResponseCallback is set, the safe call does nothing and
                    // polling never starts, because only continueTask starts it.
                    client.foxKitAccountRegCodeResponseCallback?.onAccountRegCodeSuccess(
                            object : AccountRegCodePollContinuation(success as FoxKitResponse<AccountRegCodeResponse>) {

                                override fun continueTask() {
                                    val regCode = response.regCode
                                    client.startAccountRegCodeStatusScheduler(
                                            regCode ?: "",
                                            emptyResponse,
                                            callback,
                                            tClass,
                                            endpoint)
                                }
                            })
                }
            }
            requestName == EndpointIdentifier.REGISTER && targetEndpoint == EndpointIdentifier.EMAIL_SEND -> {
                val response = client.gson.fromJson(stringResponseItem.response, UserResponse::class.java)
                val endpoint = requestName.toString()
                val success = FoxKitResponse.Success(
                        stringResponseItem.statusCode,
                        response,
                        endpoint)
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    client.foxkitRegisterResponseCallback?.onRegisterSuccess(
                            object : RegisterContinuation(success as FoxKitResponse<UserResponse>) {
                                override fun continueTask() {
                                    client.profileClientConfiguration.jwtAccessToken = (success.response as UserResponse).accessToken
                                    // Adding before removing turns [REGISTER] into [REGISTER,
                                    // EMAIL_SEND] and then [EMAIL_SEND], so the next call sends
                                    // the email step at index 0; that step's callback matches no
                                    // branch and reports through handleValidHttpResponse.
                                    chainRequests.add(client.getChainRequest(EndpointIdentifier.EMAIL_SEND))
                                    chainRequests.removeAt(0)
                                    client.recursiveChainRequests(
                                            targetEndpoint,
                                            chainRequests,
                                            emptyResponse,
                                            callback,
                                            tClass)
                                }
                            })
                }
            }
            else -> client.handleValidHttpResponse(
                    stringResponseItem,
                    emptyResponse,
                    callback,
                    tClass,
                    requestName.toString())
        }
    }

    /**
     * A cancelled step ends the chain without telling the caller's callback.
     */
    override fun onCancelled() {
    }

    override fun onFailure(httpErrorItem: FoxKitErrorItem) {
        client.handleHttpResponseFailure(
                httpErrorItem,
                callback,
                requestName.toString())
    }
}
