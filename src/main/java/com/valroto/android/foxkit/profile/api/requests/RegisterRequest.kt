package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.annotation.DeprecatedInfo
import java.util.HashMap
import kotlin.ReplaceWith

/**
 * The `RegisterRequest` class represents the model for requesting a register.
 *
 * It should be created using the [RegisterRequest.Builder] builder class, so enforcing required properties can be done.
 */
class RegisterRequest private constructor(builder: Builder) {

    /**
     * The live station id. Optional.
     */
    val stationId: String

    /**
     * The email address to be used to login with.
     */
    val email: String

    /**
     * The password to be used to register with.
     */
    val password: String

    /**
     * Whether or not the newsletter is subscribed to.
     */
    val newsLetter: Boolean

    /**
     * The first name of the user being registered. Optional.
     */
    val firstName: String

    /**
     * The last name of the user being registered. Optional.
     */
    val lastName: String

    /**
     * The gender of the user being registered. Optional.
     */
    val gender: String

    /**
     * The display name of the user being registered. Optional.
     */
    val displayName: String

    /**
     * The political view of the user being registered. Optional.
     */
    val politicalViews: String

    /**
     * Whether or not Fox-News newsletter is subscribed to. Optional.
     */
    val foxNewsNewsletter: Boolean

    /**
     * The household income of the user being registered. Optional.
     */
    val householdIncome: String

    /**
     * A string representation of the date of birth of the user. Optional.
     */
    val birthDate: String

    /**
     * The facebook token to be used to login with. Optional.
     */
    val facebookToken: String

    /**
     * The device id used to register with.
     */
    val deviceId: String

    /**
     * The type of login being used to register with. See [LoginType] for accepted values.
     */
    val loginType: String

    /**
     * The registration code used to register with.
     */
    val regCode: String

    /**
     * The migrateData flag used to signal the profile service that it should try to move local user data into the new Profile.
     */
    @DeprecatedInfo(since = "1.9.0", forRemoval = true)
    @Deprecated(message="This property is no longer supported.")
    val migrateData: Boolean

    /**
     * The Extra headers passed in to the requests.
     */
    val headers:HashMap<String,String>

    /**
     * Only email and password are required. create() throws IllegalStateException for a missing
     * email before it checks password. Other strings default to "" and booleans to false.
     */
    init {
        this.stationId = builder.getStationId() ?: ""
        // An empty string passes this check, because only null is rejected.
        this.email = builder.getEmail() ?: throw IllegalStateException("email must be set for a proper request to be formed.")
        this.password = builder.getPassword() ?: throw IllegalStateException("password must be set for a proper request to be formed.")
        this.newsLetter = builder.getNewsLetter() ?: false
        this.firstName = builder.getFirstName() ?: ""
        this.lastName = builder.getLastName() ?: ""
        this.gender = builder.getGender() ?: ""
        this.displayName = builder.getDisplayName() ?: ""
        this.politicalViews = builder.getPoliticalViews() ?: ""
        this.foxNewsNewsletter = builder.getFoxNewsNewsletter() ?: false
        this.householdIncome = builder.getHouseholdIncome() ?: ""
        this.birthDate = builder.getBirthDate() ?: ""
        this.facebookToken = builder.getFacebookToken() ?: ""
        this.deviceId = builder.getDeviceId() ?: ""
        this.loginType = builder.getLoginType() ?: ""
        this.regCode = builder.getRegCode() ?: ""
        // The deprecated flag is still read from the builder, so a value set through
        // setMigrateData() still reaches the request.
        this.migrateData = builder.getMigrateData() ?: false
        // The request shares the builder's map instance, with no copy.
        this.headers=builder.getHeaders()
    }

    /**
     * Lists every field except headers, with stationId placed last even though it is declared
     * first.
     */
    override fun toString(): String {
        return "RegisterRequest {" +
                "email='" + email + '\''.toString() +
                ", password='" + password + '\''.toString() +
                ", newsLetter='" + newsLetter + '\''.toString() +
                ", firstName='" + firstName + '\''.toString() +
                ", lastName='" + lastName + '\''.toString() +
                ", gender='" + gender + '\''.toString() +
                ", displayName='" + displayName + '\''.toString() +
                ", politicalViews='" + politicalViews + '\''.toString() +
                ", foxNewsNewsletter='" + foxNewsNewsletter + '\''.toString() +
                ", householdIncome='" + householdIncome + '\''.toString() +
                ", birthDate='" + birthDate + '\''.toString() +
                ", facebookToken='" + facebookToken + '\''.toString() +
                ", deviceId='" + deviceId + '\''.toString() +
                ", loginType='" + loginType + '\''.toString() +
                ", regCode='" + regCode + '\''.toString() +
                ", migrateData='" + migrateData + '\''.toString() +
                ", stationId='" + stationId + '\''.toString() +
                '}'.toString()
    }

    /**
     * An enumeration of login types being used.
     */
    enum class LoginType private constructor(private val loginType: String) {
        /**
         * Each constant carries the string value that is sent. For example, FACEBOOK.toString()
         * returns "facebookLogin", not "FACEBOOK".
         */
        EMAIL("emailLogin"), FACEBOOK("facebookLogin"), MVPD("mvpd");

        /**
         * The loginType property is a plain String, so callers pass LoginType.X.toString() to
         * setLoginType() to get the accepted value.
         */
        override fun toString(): String {
            return this.loginType
        }
    }

    /**
     * Fields are nullable so that init can tell an unset value from a set one, and apply its
     * defaults or throw only in the unset case.
     */
    class Builder {
        private var stationId: String? = null

        internal fun getStationId():String?{
            return this.stationId
        }

        private var email: String? = null
        internal fun getEmail(): String? {
            return this.email
        }

        private var password: String? = null
        internal fun getPassword():String?{
            return this.password
        }

        private var newsLetter: Boolean? = null
        internal fun getNewsLetter():Boolean?{
            return this.newsLetter
        }

        private var firstName: String? = null
        internal fun getFirstName(): String? {
            return this.firstName
        }

        private var lastName: String? = null
        internal fun getLastName():String?{
            return this.lastName
        }

        private var gender: String? = null
        internal fun getGender(): String? {
            return this.gender
        }

        private var displayName: String? = null
        internal fun getDisplayName(): String? {
            return this.displayName
        }

        private var politicalViews: String? = null
        internal fun getPoliticalViews(): String? {
            return this.politicalViews
        }

        private var foxNewsNewsletter: Boolean? = null
        internal fun getFoxNewsNewsletter(): Boolean? {
            return this.foxNewsNewsletter
        }

        private var householdIncome: String? = null
        internal fun getHouseholdIncome(): String? {
            return this.householdIncome
        }

        private var birthDate: String? = null
        internal fun getBirthDate(): String? {
            return this.birthDate
        }

        private var facebookToken: String? = null
        internal fun getFacebookToken(): String? {
            return this.facebookToken
        }

        private var deviceId: String? = null

        internal fun getDeviceId(): String? {
            return this.deviceId
        }

        private var loginType: String? = null
        internal fun getLoginType(): String? {
            return this.loginType
        }

        private var regCode: String? = null
        internal fun getRegCode(): String? {
            return this.regCode
        }

        private var migrateData: Boolean? = null
        internal fun getMigrateData(): Boolean? {
            return this.migrateData
        }

        /**
         * Starts as an empty map, so headers is never null even when setHeaders() is never called.
         */
        private var headers: HashMap<String, String> = HashMap()
        internal fun getHeaders(): HashMap<String, String> {
            return this.headers
        }

        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        fun setPassword(password: String): Builder {
            this.password = password
            return this
        }

        /**
         * Calling this with no argument stores false. An explicit null is also allowed and becomes
         * false in init.
         */
        fun setNewsLetter(newsLetter: Boolean? = false): Builder {
            this.newsLetter = newsLetter
            return this
        }

        fun setFirstName(firstName: String?): Builder {
            this.firstName = firstName
            return this
        }

        fun setLastName(lastName: String?): Builder {
            this.lastName = lastName
            return this
        }

        fun setDisplayName(displayName: String?): Builder {
            this.displayName = displayName
            return this
        }

        fun setPoliticalViews(politicalViews: String?): Builder {
            this.politicalViews = politicalViews
            return this
        }

        fun setFoxNewsNewsletter(foxNewsNewsletter: Boolean?): Builder {
            this.foxNewsNewsletter = foxNewsNewsletter
            return this
        }

        fun setHouseholdIncome(householdIncome: String?): Builder {
            this.householdIncome = householdIncome
            return this
        }

        fun setGender(gender: String?): Builder {
            this.gender = gender
            return this
        }

        fun setBirthDate(birthDate: String?): Builder {
            this.birthDate = birthDate
            return this
        }

        fun setFacebookToken(facebookToken: String?): Builder {
            this.facebookToken = facebookToken
            return this
        }

        fun setDeviceId(deviceId: String?): Builder {
            this.deviceId = deviceId
            return this
        }

        /**
         * Accepts any String. Nothing here checks it against LoginType.
         */
        fun setLoginType(loginType: String): Builder {
            this.loginType = loginType
            return this
        }

        fun setRegCode(regCode: String): Builder{
            this.regCode = regCode
            return this
        }

        /**
         * The value is still stored and copied into migrateData by init.
         */
        @Deprecated(message = "This property is no longer supported.", ReplaceWith("apply { this.migrateData = migrateData }"))
        @DeprecatedInfo(forRemoval = true, since = "1.9.0")
        fun setMigrateData(migrateData: Boolean?): Builder{
            this.migrateData = migrateData
            return this
        }

        fun setStationId(stationId: String?): Builder{
            this.stationId = stationId
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder{
            this.headers = headers
            return this
        }

        fun create(): RegisterRequest {
            return RegisterRequest(this)
        }
    }
}
