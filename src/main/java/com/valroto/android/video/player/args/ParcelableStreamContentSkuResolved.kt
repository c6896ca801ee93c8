/*
 * Carries one resolved content SKU as a set of nullable fields behind the StreamContentSkuResolved
 * interface. It can travel two ways: Java object serialization through the private
 * readObject/writeObject hooks, or an Android Parcel through writeToParcel and CREATOR. Each route
 * is a fixed sequence of fields, so the reader must consume them in exactly the order its writer
 * emitted them; adding, removing or reordering a field means changing both sides of that route
 * together. In both routes, the nested versions object is written by ParcelableStreamVersions
 * itself. The getters only return the stored values.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Every property is a nullable var so readObject can assign it, because Java deserialization
 * builds the instance without running this constructor.
 */
class ParcelableStreamContentSkuResolved(
    private var _id: String?,
    private var baseId: String?,
    private var dateCreated: String?,
    private var dateModified: String?,
    private var environment: String?,
    private var id: String?,
    private var isCustom: Boolean?,
    private var name: String?,
    private var network: String?,
    private var overrides: List<String>?,
    private var packageName: String?,
    private var packageType: String?,
    private var platform: String?,
    private var populated: Boolean?,
    private var premiumPackage: String?,
    private var tags: List<String>?,
    private var type: String?,
    private var versions: ParcelableStreamVersions?
) : StreamContentSkuResolved, Parcelable, Serializable {
    /**
     * Java serialization calls this private hook when restoring an instance. It must read in the
     * same order writeObject wrote, or values land in the wrong fields or fail the cast.
     */
    @Throws(ClassNotFoundException::class, IOException::class)
    private fun readObject(objectInputStream: ObjectInputStream) {
        _id = objectInputStream.readObject() as String?
        this.baseId = objectInputStream.readObject() as String?
        this.dateCreated = objectInputStream.readObject() as String?
        this.dateModified = objectInputStream.readObject() as String?
        this.environment = objectInputStream.readObject() as String?
        this.id = objectInputStream.readObject() as String?
        this.isCustom = objectInputStream.readBoolean()
        this.name = objectInputStream.readObject() as String?
        this.network = objectInputStream.readObject() as String?
        this.overrides = objectInputStream.readObject() as List<String>?
        this.packageName = objectInputStream.readObject() as String?
        this.packageType = objectInputStream.readObject() as String?
        this.platform = objectInputStream.readObject() as String?
        this.populated = objectInputStream.readBoolean()
        this.premiumPackage = objectInputStream.readObject() as String?
        this.tags = objectInputStream.readObject() as List<String>?
        this.type = objectInputStream.readObject() as String?
        this.versions = objectInputStream.readObject() as ParcelableStreamVersions?
    }

    /**
     * Writes each field in constructor order; the two Boolean fields are the only ones written as
     * primitives rather than objects.
     */
    @Throws(ClassNotFoundException::class, IOException::class)
    private fun writeObject(objectOutputStream: ObjectOutputStream) {
        objectOutputStream.writeObject(_id)
        objectOutputStream.writeObject(baseId)
        objectOutputStream.writeObject(dateCreated)
        objectOutputStream.writeObject(dateModified)
        objectOutputStream.writeObject(environment)
        objectOutputStream.writeObject(id)
        // Null maps to false here. For example, isCustom = null writes false and readObject yields
        // false, so this route cannot tell an unset value from false.
        objectOutputStream.writeBoolean(isCustom ?: false)
        objectOutputStream.writeObject(name)
        objectOutputStream.writeObject(network)
        objectOutputStream.writeObject(overrides)
        objectOutputStream.writeObject(packageName)
        objectOutputStream.writeObject(packageType)
        objectOutputStream.writeObject(platform)
        objectOutputStream.writeBoolean(populated ?: false)
        objectOutputStream.writeObject(premiumPackage)
        objectOutputStream.writeObject(tags)
        objectOutputStream.writeObject(type)
        objectOutputStream.writeObject(versions)
    }

    override fun get_Id(): String? {
        return _id
    }

    override fun getBaseId(): String? {
        return baseId
    }

    override fun getDateCreated(): String? {
        return dateCreated
    }

    override fun getDateModified(): String? {
        return dateModified
    }

    override fun getEnvironment(): String? {
        return environment
    }

    override fun getId(): String? {
        return id
    }

    override fun getIsCustom(): Boolean? {
        return isCustom
    }

    override fun getName(): String? {
        return name
    }

    override fun getNetwork(): String? {
        return network
    }

    override fun getOverrides(): List<String>? {
        return overrides
    }

    override fun getPackageName(): String? {
        return packageName
    }

    override fun getPackageType(): String? {
        return packageType
    }

    override fun getPlatform(): String? {
        return platform
    }

    override fun getPopulated(): Boolean? {
        return populated
    }

    override fun getPremiumPackage(): String? {
        return premiumPackage
    }

    override fun getTags(): List<String>? {
        return tags
    }

    override fun getType(): String? {
        return type
    }

    /**
     * Returns the concrete versions object typed as the StreamVersions interface.
     */
    override fun getVersions(): StreamVersions? {
        return versions
    }

    /**
     * 0 declares that the flattened data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes strings in field order and string lists via writeStringList. A leading int flag goes
     * before each nullable Boolean and before versions, so createFromParcel can restore null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this._id)
        parcel.writeString(this.baseId)
        parcel.writeString(this.dateCreated)
        parcel.writeString(this.dateModified)
        parcel.writeString(this.environment)
        parcel.writeString(this.id)
        // A nullable Boolean is written as a flag, then a value: null writes [0], true writes [1,
        // 1], false writes [1, 0]. createFromParcel reads the flag and reads the second int only
        // when the flag is nonzero.
        if (this.isCustom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.isCustom == true) 1 else 0)
        }
        parcel.writeString(this.name)
        parcel.writeString(this.network)
        // writeStringList accepts null and createStringArrayList returns null for it, so a null
        // list survives; a non-null list comes back as an ArrayList.
        parcel.writeStringList(this.overrides)
        parcel.writeString(this.packageName)
        parcel.writeString(this.packageType)
        parcel.writeString(this.platform)
        if (this.populated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.populated == true) 1 else 0)
        }
        parcel.writeString(this.premiumPackage)
        parcel.writeStringList(this.tags)
        parcel.writeString(this.type)
        // versions gets its own presence flag, and its fields are then written inline rather than
        // as a nested Parcelable. That is why createFromParcel calls
        // ParcelableStreamVersions.CREATOR directly after reading the flag.
        if (this.versions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because versions is a mutable property, so the null check above
            // does not smart-cast it.
            this.versions!!.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamContentSkuResolved> =
            object : Parcelable.Creator<ParcelableStreamContentSkuResolved> {
                // Kotlin evaluates constructor arguments left to right, so each read below
                // consumes the next value in the order writeToParcel wrote it. The argument order
                // must match the write order field by field.
                override fun createFromParcel(parcel: Parcel): ParcelableStreamContentSkuResolved {
                    return ParcelableStreamContentSkuResolved(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) ParcelableStreamVersions.CREATOR.createFromParcel(parcel) else null
                    )
                }

                // Used to size arrays of this type; every slot starts as null.
                override fun newArray(size: Int): Array<ParcelableStreamContentSkuResolved?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
