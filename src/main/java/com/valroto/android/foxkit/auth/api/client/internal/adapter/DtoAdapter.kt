/*
 * Converts public request objects into the internal DTOs that the client serializes as JSON
 * request bodies. Each adapt overload copies the needed fields into the DTO constructor by
 * position, and the anonymous-login DTO carries only the device id.
 */
package com.valroto.android.foxkit.auth.api.client.internal.adapter

import com.valroto.android.foxkit.auth.api.client.internal.model.AccountRegCodePreviewPassRequestDto
import com.valroto.android.foxkit.auth.api.client.internal.model.AccountRegCodeRequestDto
import com.valroto.android.foxkit.auth.api.client.internal.model.AnonymousLoginRequestDto
import com.valroto.android.foxkit.auth.api.requests.AccountRegCodePreviewPassRequest
import com.valroto.android.foxkit.auth.api.requests.AccountRegCodeRequest
import com.valroto.android.foxkit.auth.api.requests.AnonymousLoginRequest

// Request
internal fun adapt(request: AnonymousLoginRequest): AnonymousLoginRequestDto =
    AnonymousLoginRequestDto(request.deviceId)

/**
 * Passes six fields by position, so their order must match the AccountRegCodeRequestDto
 * constructor.
 */
internal fun adapt(accountRegCodeRequest: AccountRegCodeRequest): AccountRegCodeRequestDto =
    AccountRegCodeRequestDto(
        accountRegCodeRequest.deviceId,
        accountRegCodeRequest.isRegister,
        accountRegCodeRequest.isMvpd,
        accountRegCodeRequest.mvpdId,
        accountRegCodeRequest.linkedMvpd,
        accountRegCodeRequest.unlinkedMvpd
    )

/**
 * Copies the same six fields in the same order for the preview-pass variant.
 */
internal fun adapt(accountRegCodePreviewPassRequest: AccountRegCodePreviewPassRequest): AccountRegCodePreviewPassRequestDto =
    AccountRegCodePreviewPassRequestDto(
        accountRegCodePreviewPassRequest.deviceId,
        accountRegCodePreviewPassRequest.isRegister,
        accountRegCodePreviewPassRequest.isMvpd,
        accountRegCodePreviewPassRequest.mvpdId,
        accountRegCodePreviewPassRequest.linkedMvpd,
        accountRegCodePreviewPassRequest.unlinkedMvpd
    )
