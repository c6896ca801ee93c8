/*
 * Holds one credited person of a stream as five nullable strings (type, name, credit type, person
 * id, character name) and moves them through an Android Parcel or Java serialization. A holder is
 * built from raw values or copied from any StreamActor, and it never changes afterwards. Because
 * equals and hashCode compare all five fields and none can change, an actor stays stable as a set
 * element or map key.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Parcelable and Serializable value holder for {@link StreamActor}.
 */
public class ParcelableStreamActor implements StreamActor, Parcelable, Serializable {

    /**
     * Java deserialization checks this against the value recorded in the stream and throws
     * InvalidClassException on a mismatch, so changing it makes actors serialized earlier
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    @Nullable private final String type;
    @Nullable private final String name;
    @Nullable private final String creditType;
    @Nullable private final String personId;
    @Nullable private final String characterName;

    public ParcelableStreamActor(
            @Nullable String type,
            @Nullable String name,
            @Nullable String creditType,
            @Nullable String personId,
            @Nullable String characterName) {
        this.type = type;
        this.name = name;
        this.creditType = creditType;
        this.personId = personId;
        this.characterName = characterName;
    }

    /**
     * Reads the five values once through the source's getters; a null source throws
     * NullPointerException on the first call.
     */
    public ParcelableStreamActor(@NonNull StreamActor source) {
        this(source.getType(), source.getName(), source.getCreditType(), source.getPersonId(), source.getCharacterName());
    }

    /**
     * Reads the strings in the same order that writeToParcel writes them. A field added on one
     * side must be added at the same place on the other, or every later value lands in the wrong
     * field.
     */
    private ParcelableStreamActor(Parcel in) {
        this.type = in.readString();
        this.name = in.readString();
        this.creditType = in.readString();
        this.personId = in.readString();
        this.characterName = in.readString();
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getCreditType() {
        return creditType;
    }

    @Override
    public String getPersonId() {
        return personId;
    }

    @Override
    public String getCharacterName() {
        return characterName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.creditType);
        dest.writeString(this.personId);
        dest.writeString(this.characterName);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamActor that = (ParcelableStreamActor) o;
        return Objects.equals(type, that.type)
                && Objects.equals(name, that.name)
                && Objects.equals(creditType, that.creditType)
                && Objects.equals(personId, that.personId)
                && Objects.equals(characterName, that.characterName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, name, creditType, personId, characterName);
    }

    /**
     * The Parcelable framework finds this public static field by its name to rebuild actors from a
     * parcel, so the name must stay CREATOR.
     */
    public static final Parcelable.Creator<ParcelableStreamActor> CREATOR = new Parcelable.Creator<ParcelableStreamActor>() {
        @Override
        public ParcelableStreamActor createFromParcel(Parcel in) {
            return new ParcelableStreamActor(in);
        }

        @Override
        public ParcelableStreamActor[] newArray(int size) {
            return new ParcelableStreamActor[size];
        }
    };
}
