/*
 * Moshi adapter that reads and writes UserSubscription as JSON. fromJson matches each key against
 * a fixed name table and tracks which properties it saw in a bit mask. When both properties were
 * read, it builds the object directly. Otherwise it calls the defaults constructor, which is
 * looked up by reflection once and cached in constructorRef, and passes the mask so Kotlin fills
 * in the missing properties. toJson rejects a null value and writes both keys in a fixed order.
 */
package com.privoza.delta.acdcauth.data.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserSubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<UserSubscription>() {

    /**
     * selectName returns the index into this table: 0 for isUserSubscribed, 1 for serviceDetails,
     * and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isUserSubscribed", "serviceDetails")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "isUserSubscribed")

    private val listOfServiceDetailAdapter: JsonAdapter<List<ServiceDetail>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ServiceDetail::class.java), emptySet(),
        "serviceDetails")

    @Volatile
    private var constructorRef: Constructor<UserSubscription>? = null

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("UserSubscription")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): UserSubscription {
        var isUserSubscribed: Boolean? = false
        var serviceDetails: List<ServiceDetail>? = null
        // Every bit starts set, and bit i is cleared when property i is read. Reading both
        // properties leaves -1 with bits 0 and 1 cleared, which is 0xfffffffc.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default,
                    // because only a missing key gets the default.
                    isUserSubscribed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isUserSubscribed", "isUserSubscribed", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    serviceDetails = listOfServiceDetailAdapter.fromJson(reader) ?: throw
                                    Util.unexpectedNull("serviceDetails", "serviceDetails",
                            reader)
                    mask = mask and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra server fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with only "isUserSubscribed" present, the mask ends as 0xfffffffe, so control
        // takes the constructor path and serviceDetails becomes emptyList().
        if (mask == 0xfffffffc.toInt()) {
            return UserSubscription(
                isUserSubscribed!!,
                serviceDetails!!
            )
        } else {
            @Suppress("DEPRECATION")
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                localConstructorRef = UserSubscription::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructorRef
            }
            // Bits still set in the mask tell the constructor which parameters to replace with
            // their declared defaults. The trailing null fills the marker parameter.
            return localConstructorRef.newInstance(
                isUserSubscribed,
                serviceDetails,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserSubscription?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("isUserSubscribed")
        booleanAdapter.toJson(writer, value.isUserSubscribed)
        writer.name("serviceDetails")
        listOfServiceDetailAdapter.toJson(writer, value.serviceDetails)
        writer.endObject()
    }
}
