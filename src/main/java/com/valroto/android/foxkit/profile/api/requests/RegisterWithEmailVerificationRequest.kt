/*
 * Collects registration fields in a Builder and turns them into a request whose properties are
 * never null. create() hands the builder to the private constructor, which checks the email and
 * password and replaces each unset optional value with a default. Most optional setters accept
 * null, which has the same effect as never calling them. For example, a builder with only an
 * email, a password and setIsEmailSend(true) yields stationId "" and newsLetter false.
 */
package com.valroto.android.foxkit.profile.api.requests

/**
 * A registration, as [RegisterRequest], that can be followed by the verification email: with
 * [isEmailSend] the email for [stationId] is sent once the account exists. Email and password are
 * required; other strings default to "" and booleans to false.
 */
class RegisterWithEmailVerificationRequest private constructor(builder: Builder) {
    /**
     * The email is checked before the password, so with both missing the exception names the
     * email; an empty string passes both checks.
     */
    val email: String = builder.email ?: throw IllegalStateException("email must be set for a proper request to be formed.")
    val password: String = builder.password ?: throw IllegalStateException("password must be set for a proper request to be formed.")
    /**
     * isEmailSend is already non-null in the builder, where it starts as false, so it needs no
     * default here.
     */
    val isEmailSend: Boolean = builder.isEmailSend
    /**
     * An unset station id becomes an empty string rather than null, even when isEmailSend is true.
     */
    val stationId: String = builder.stationId ?: ""
    val newsLetter: Boolean = builder.newsLetter ?: false
    val firstName: String = builder.firstName ?: ""
    val lastName: String = builder.lastName ?: ""
    val gender: String = builder.gender ?: ""
    val birthDate: String = builder.birthDate ?: ""
    val displayName: String = builder.displayName ?: ""
    val politicalViews: String = builder.politicalViews ?: ""
    val foxNewsNewsletter: Boolean = builder.foxNewsNewsletter ?: false
    val householdIncome: String = builder.householdIncome ?: ""
    val facebookToken: String = builder.facebookToken ?: ""
    val deviceId: String = builder.deviceId ?: ""
    val loginType: String = builder.loginType ?: ""
    val regCode: String = builder.regCode ?: ""
    /**
     * Nullable booleans like this one turn null into false, so the request cannot show an explicit
     * false apart from an unset value.
     */
    val migrateData: Boolean = builder.migrateData ?: false
    val headers: HashMap<String, String> = builder.headers

    /**
     * Prints only the email, isEmailSend, stationId, deviceId and loginType; the password and the
     * personal fields are left out.
     */
    override fun toString(): String =
        "RegisterWithEmailVerificationRequest {email='$email', isEmailSend='$isEmailSend', " +
                "stationId='$stationId', deviceId='$deviceId', loginType='$loginType'}"

    /**
     * Each setter stores its value and returns the builder for chaining, and a later call replaces
     * an earlier one.
     */
    class Builder {
        internal var email: String? = null
            private set
        internal var password: String? = null
            private set
        internal var isEmailSend: Boolean = false
            private set
        internal var stationId: String? = null
            private set
        internal var newsLetter: Boolean? = null
            private set
        internal var firstName: String? = null
            private set
        internal var lastName: String? = null
            private set
        internal var gender: String? = null
            private set
        internal var birthDate: String? = null
            private set
        internal var displayName: String? = null
            private set
        internal var politicalViews: String? = null
            private set
        internal var foxNewsNewsletter: Boolean? = null
            private set
        internal var householdIncome: String? = null
            private set
        internal var facebookToken: String? = null
            private set
        internal var deviceId: String? = null
            private set
        internal var loginType: String? = null
            private set
        internal var regCode: String? = null
            private set
        internal var migrateData: Boolean? = null
            private set
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        fun setEmail(email: String) = apply { this.email = email }
        fun setPassword(password: String) = apply { this.password = password }
        fun setIsEmailSend(isEmailSend: Boolean) = apply { this.isEmailSend = isEmailSend }
        /**
         * Passing null here clears a station id set earlier, so the request falls back to an empty
         * string.
         */
        fun setStationId(stationId: String?) = apply { this.stationId = stationId }
        fun setNewsLetter(newsLetter: Boolean?) = apply { this.newsLetter = newsLetter }
        fun setFirstName(firstName: String?) = apply { this.firstName = firstName }
        fun setLastName(lastName: String?) = apply { this.lastName = lastName }
        fun setGender(gender: String?) = apply { this.gender = gender }
        fun setBirthDate(birthDate: String?) = apply { this.birthDate = birthDate }
        fun setDisplayName(displayName: String?) = apply { this.displayName = displayName }
        fun setPoliticalViews(politicalViews: String?) = apply { this.politicalViews = politicalViews }
        fun setFoxNewsNewsletter(foxNewsNewsletter: Boolean?) = apply { this.foxNewsNewsletter = foxNewsNewsletter }
        fun setHouseholdIncome(householdIncome: String?) = apply { this.householdIncome = householdIncome }
        fun setFacebookToken(facebookToken: String?) = apply { this.facebookToken = facebookToken }
        fun setDeviceId(deviceId: String?) = apply { this.deviceId = deviceId }
        /**
         * Unlike most optional setters, loginType and regCode take non-null strings, so they can
         * be set but not cleared back to the default.
         */
        fun setLoginType(loginType: String) = apply { this.loginType = loginType }
        fun setRegCode(regCode: String) = apply { this.regCode = regCode }
        fun setMigrateData(migrateData: Boolean?) = apply { this.migrateData = migrateData }
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }
        fun create() = RegisterWithEmailVerificationRequest(this)
    }
}
