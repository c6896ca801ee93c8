/*
 * Holds five colour-related strings and carries them across a Parcel. equals and hashCode cover
 * all five fields, and a null field matches only another null. No setters exist, so after
 * construction the fields change only through the Parcel constructor or by reflection.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

public class Colors implements Parcelable
{

    private String secondary;
    private String scheme;
    private String accent;
    private String primary;
    private String secondaryText;

    /**
     * Leaves all five fields null.
     */
    public Colors()
    {
        //empty
    }

    /**
     * Reads secondary, scheme, accent, primary, then secondaryText, the same order writeToParcel
     * writes them.
     */
    protected Colors(Parcel in)
    {
        secondary = in.readString();
        scheme = in.readString();
        accent = in.readString();
        primary = in.readString();
        secondaryText = in.readString();
    }

    public static final Creator<Colors> CREATOR = new Creator<Colors>()
    {
        @Override
        public Colors createFromParcel(Parcel in)
        {
            return new Colors(in);
        }

        @Override
        public Colors[] newArray(int size)
        {
            return new Colors[size];
        }
    };

    public String getSecondary()
    {
        return secondary;
    }

    public String getScheme()
    {
        return scheme;
    }

    public String getAccent()
    {
        return accent;
    }

    public String getPrimary()
    {
        return primary;
    }

    public String getSecondaryText()
    {
        return secondaryText;
    }

    /**
     * The getClass check means only instances of exactly this class can match, so a subclass never
     * equals a Colors. The fields are compared through their getters.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        
        Colors colors = (Colors) o;

        if (getSecondary() != null ? !getSecondary().equals(colors.getSecondary()) : colors.getSecondary() != null)
            return false;
        if (getScheme() != null ? !getScheme().equals(colors.getScheme()) : colors.getScheme() != null) 
            return false;
        if (getAccent() != null ? !getAccent().equals(colors.getAccent()) : colors.getAccent() != null) 
            return false;
        if (getPrimary() != null ? !getPrimary().equals(colors.getPrimary()) : colors.getPrimary() != null) 
            return false;
        return getSecondaryText() != null ? getSecondaryText().equals(colors.getSecondaryText())
                : colors.getSecondaryText() == null;

    }

    /**
     * Folds the five hashes with a multiplier of 31, in the order equals checks them. A null field
     * adds 0, so a Colors with all fields null hashes to 0.
     */
    @Override
    public int hashCode()
    {
        int result = getSecondary() != null ? getSecondary().hashCode() : 0;
        result = 31 * result + (getScheme() != null ? getScheme().hashCode() : 0);
        result = 31 * result + (getAccent() != null ? getAccent().hashCode() : 0);
        result = 31 * result + (getPrimary() != null ? getPrimary().hashCode() : 0);
        result = 31 * result + (getSecondaryText() != null ? getSecondaryText().hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Adding a field means writing it here and reading it in the Parcel constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(secondary);
        dest.writeString(scheme);
        dest.writeString(accent);
        dest.writeString(primary);
        dest.writeString(secondaryText);
    }

    @Override
    public String toString()
    {
        return "Colors{" +
                "secondary='" + secondary + '\'' +
                ", scheme='" + scheme + '\'' +
                ", accent='" + accent + '\'' +
                ", primary='" + primary + '\'' +
                ", secondaryText='" + secondaryText + '\'' +
                '}';
    }
}
