package com.valroto.android.foxkit.profile.api.requests

/**
 * A request class to be used for operations against an update endpoint.
 *
 * This constructor is private and should be created using the [UpdateRequest.Builder] and
 * the included DSL function [updateRequest]
 * @constructor Returns a [UpdateRequest]
 * @param builder [Builder]
 */
class UpdateRequest private constructor(builder: Builder) {
    /**
     * Every unset String field falls back to an empty string, so an unset field and one set to
     * null look the same here. newPassword stays empty unless setNewPassword was given a value.
     */
    val newPassword = builder.newPassword ?: ""
    val password = builder.password ?: ""
    /**
     * Defaults to false whether it was never set, set to null, or set through setNewsLetter() with
     * no argument.
     */
    val newsLetter = builder.newsLetter ?: false
    val firstName = builder.firstName ?: ""
    val lastName = builder.lastName ?: ""
    /**
     * Email is optional here and defaults to empty, unlike UnlinkAccountRequest, which throws when
     * it is missing.
     */
    val email = builder.email ?: ""
    val displayName = builder.displayName ?: ""
    val politicalViews = builder.politicalViews ?: ""
    /**
     * Unlike newsLetter, this keeps the Boolean? type with no default, so it stays null when never
     * set or set to null.
     */
    val foxNewsNewsletter = builder.foxNewsNewsletter
    val householdIncome = builder.householdIncome ?: ""
    val gender = builder.gender ?: ""
    val birthDate = builder.birthDate ?: ""
    /**
     * Checked after all other fields have taken their defaults; a missing profileId throws
     * IllegalStateException from create().
     */
    val profileId = builder.profileId ?: throw IllegalStateException("profileId must be set for a proper request to be formed.")
    /**
     * Same HashMap instance the builder holds, so changes made to it after create() show up in
     * this request.
     */
    val headers = builder.headers

    /**
     * Returns a [String] representation of this [UpdateRequest]
     */
    override fun toString() =
            "UpdateRequest {newPassword='$newPassword', password='$password', newsLetter='$newsLetter', " +
                    "firstName='$firstName', lastName='$lastName', email='$email', " +
                    "displayName='$displayName', politicalViews='$politicalViews', " +
                    "foxNewsNewsletter='$foxNewsNewsletter', householdIncome='$householdIncome', " +
                    "gender='$gender', birthDate='$birthDate', " +
                    "profileId='$profileId'}"

    /**
     * A builder pattern implementation for [UpdateRequest]
     */
    class Builder {
        /**
         * Nullable fields record whether a setter supplied a value, and the request maps most
         * nulls to defaults. Private setters keep writes to the set methods below.
         */
        internal var newPassword: String? = null
            private set
        internal var password: String? = null
            private set
        internal var newsLetter: Boolean? = null
            private set
        internal var firstName: String? = null
            private set
        internal var lastName: String? = null
            private set
        internal var email: String? = null
            private set
        internal var displayName: String? = null
            private set
        internal var politicalViews: String? = null
            private set
        internal var foxNewsNewsletter: Boolean? = null
            private set
        internal var householdIncome: String? = null
            private set
        internal var gender: String? = null
            private set
        internal var birthDate: String? = null
            private set
        /**
         * The only builder field the request requires; setProfileId takes a non-null String, while
         * the other setters accept null.
         */
        internal var profileId: String? = null
            private set
        /**
         * Starts empty, so headers is never null even when setHeaders is not called.
         */
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        /**
         * Sets the [password] for the [UpdateRequest] being built.
         * User's current [password]
         * @param password [String] of the user's current password
         * @return Reference to [UpdateRequest.Builder] with [password] added
         */
        fun setPassword(password: String?) = apply { this.password = password }

        /**
         * Sets the [newPassword] for the [UpdateRequest] being built.
         * User's [newPassword] to be updated to
         * @param newPassword [String] Optional: Set only when a password change is desired
         * @return Reference to [UpdateRequest.Builder] with [newPassword] added
         */
        fun setNewPassword(newPassword: String?) = apply { this.newPassword = newPassword }

        /**
         * Sets the [newsLetter] for the [UpdateRequest] being built.
         * User's [newsLetter] selection
         * @param newsLetter [Boolean?]
         * @return Reference to [UpdateRequest.Builder] with [newsLetter] added
         */
        fun setNewsLetter(newsLetter: Boolean? = false) = apply { this.newsLetter = newsLetter }

        /**
         * Sets the [firstName] for the [UpdateRequest] being built.
         * User's update [firstName]
         * @param firstName [String?]
         * @return Reference to [UpdateRequest.Builder] with [firstName] added
         */
        fun setFirstName(firstName: String?) = apply { this.firstName = firstName }

        /**
         * Sets the [lastName] for the [UpdateRequest] being built.
         * User's update [lastName]
         * @param lastName [String?]
         * @return Reference to [UpdateRequest.Builder] with [lastName] added
         */
        fun setLastName(lastName: String?) = apply { this.lastName = lastName }

        /**
         * Sets the [email] for the [UpdateRequest] being built.
         * User's update [email]
         * @param email [String?]
         * @return Reference to [UpdateRequest.Builder] with [email] added
         */
        fun setEmail(email: String?) = apply { this.email = email }

        /**
         * Sets the [displayName] for the [UpdateRequest] being built.
         * User's update [displayName]
         * @param displayName [String?]
         * @return Reference to [UpdateRequest.Builder] with [displayName] added
         */
        fun setDisplayName(displayName: String?) = apply { this.displayName = displayName }

        /**
         * Sets the [politicalViews] for the [UpdateRequest] being built.
         * User's update [politicalViews]
         * @param politicalViews [String?]
         * @return Reference to [UpdateRequest.Builder] with [politicalViews] added
         */
        fun setPoliticalViews(politicalViews: String?) = apply { this.politicalViews = politicalViews }

        /**
         * Sets the [foxNewsNewsletter] for the [UpdateRequest] being built.
         * User's [foxNewsNewsletter] selection
         * @param foxNewsNewsletter [Boolean?]
         * @return Reference to [UpdateRequest.Builder] with [foxNewsNewsletter] added
         */
        fun setFoxNewsNewsletter(foxNewsNewsletter: Boolean?) = apply { this.foxNewsNewsletter = foxNewsNewsletter }

        /**
         * Sets the [householdIncome] for the [UpdateRequest] being built.
         * User's update [householdIncome]
         * @param householdIncome [String?]
         * @return Reference to [UpdateRequest.Builder] with [householdIncome] added
         */
        fun setHouseholdIncome(householdIncome: String?) = apply { this.householdIncome = householdIncome }

        /**
         * Sets the [gender] for the [UpdateRequest] being built.
         * User's update [gender]
         * @param gender [String?]
         * @return Reference to [UpdateRequest.Builder] with [gender] added
         */
        fun setGender(gender: String?) = apply { this.gender = gender }

        /**
         * Sets the [birthDate] for the [UpdateRequest] being built.
         * User's update [birthDate]
         * @param birthDate [String?]
         * @return Reference to [UpdateRequest.Builder] with [birthDate] added
         */
        fun setBirthDate(birthDate: String?) = apply { this.birthDate = birthDate }

        /**
         * Sets the [profileId] for the [UpdateRequest] being built.
         * @param profileId [String] of the Account to update
         * @return Reference to [UpdateRequest.Builder] with [profileId] added
         */
        fun setProfileId(profileId: String) = apply { this.profileId = profileId }

        /**
         * Sets the [headers] for the [UpdateRequest] being built.
         * @param headers [HashMap]
         * @return Reference to [UpdateRequest.Builder] with [headers] added
         */
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        /**
         * Returns a completed [UpdateRequest] built by this [Builder].
         * @return [UpdateRequest]
         */
        fun create() = UpdateRequest(this)
    }
}
