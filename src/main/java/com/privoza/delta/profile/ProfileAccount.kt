package com.privoza.delta.profile

import java.util.Date

/**
 * The profile the app is signed in with: [NoAccount] before any login, else the data the last
 * login returned.
 */
sealed class ProfileAccount {
    abstract val profileId: String

    /** Signed in with a token, anonymously or not. */
    abstract val isLoggedIn: Boolean

    /** Signed in with an account of its own, not anonymously. */
    abstract val isRegistered: Boolean

    abstract val displayName: String

    /** The same account, marked as holding an upgraded token. */
    abstract fun upgrade(): ProfileAccount
}

object NoAccount : ProfileAccount() {
    override val profileId: String = ""
    override val isLoggedIn: Boolean = false
    override val isRegistered: Boolean = false
    override val displayName: String = ""
    override fun upgrade(): ProfileAccount = this
}

data class ProfileLoginData(
    override val profileId: String,
    val accessToken: String,
    val tokenExpiration: Date,
    val accountType: String,
    val userType: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val newsLetter: Boolean,
    val isUpgraded: Boolean = false
) : ProfileAccount() {

    override val isLoggedIn: Boolean
        get() = accessToken.isNotEmpty()

    override val isRegistered: Boolean
        get() = isLoggedIn && accountType != ANONYMOUS

    /** The email, else the name. */
    override val displayName: String
        get() = email.ifBlank { "$firstName $lastName".trim() }

    override fun upgrade(): ProfileAccount = copy(isUpgraded = true)

    companion object {
        const val ANONYMOUS = "anonymous"
    }
}
