/*
 * Holds one credit entry, made of a type from "@type" plus name, creditType and characterName,
 * parsed from JSON and parcelled in a fixed order. Equality covers every field: equals and
 * hashCode both combine all four with null-safe checks, so any single differing field makes two
 * Persons unequal.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Person implements Parcelable {
    @SerializedName("@type")
    String type;
    /**
     * name, creditType and characterName have no SerializedName, so Gson maps them from keys that
     * match the field names.
     */
    String name;
    String creditType;
    String characterName;

    /**
     * Read order must match writeToParcel: type, name, creditType, characterName.
     */
    protected Person(Parcel in) {
        type = in.readString();
        name = in.readString();
        creditType = in.readString();
        characterName = in.readString();
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCreditType() {
        return creditType;
    }

    public String getCharacterName() {
        return characterName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance equal a Person with the same four fields.
        if (!(o instanceof Person)) return false;

        Person person = (Person) o;

        // Returns false at the first field that differs; two nulls count as equal.
        if (getType() != null ? !getType().equals(person.getType()) : person.getType() != null)
            return false;
        if (getName() != null ? !getName().equals(person.getName()) : person.getName() != null)
            return false;
        if (getCreditType() != null ? !getCreditType().equals(person.getCreditType()) : person.getCreditType() != null)
            return false;
        return getCharacterName() != null ? getCharacterName().equals(person.getCharacterName()) : person.getCharacterName() == null;
    }

    @Override
    public int hashCode() {
        // Combines the fields with a multiplier of 31, where a null adds 0. Example: with only
        // name set to "a", result goes 0, then 97, then 97*31 = 3007, then 3007*31 = 93217.
        int result = getType() != null ? getType().hashCode() : 0;
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getCreditType() != null ? getCreditType().hashCode() : 0);
        result = 31 * result + (getCharacterName() != null ? getCharacterName().hashCode() : 0);
        return result;
    }

    /**
     * Lets Gson create the object before it fills the fields.
     */
    public Person() {
    }

    @Override
    public String toString() {
        return "Person{" +
               "type='" + type + '\'' +
               ", name='" + name + '\'' +
               ", creditType='" + creditType + '\'' +
               ", characterName='" + characterName + '\'' +
               '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(creditType);
        dest.writeString(characterName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Person> CREATOR = new Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel in) {
            return new Person(in);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };
}
