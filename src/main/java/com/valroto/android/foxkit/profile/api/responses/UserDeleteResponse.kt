package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo

/**
 * A response class for a user delete request.
 */
class UserDeleteResponse : EmptyStateInfo {
    /**
     * Plain class, so == is identity: only EMPTY itself is empty.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = UserDeleteResponse()
    }
}
