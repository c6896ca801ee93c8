/*
 * Holds a name and URL pair that starts as empty strings. It offers an empty() factory, Parcel
 * support and equality by value.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomView implements Parcelable {

    /**
     * Both fields start non-null, so a fresh instance, including one from empty(), returns
     * non-null from both getters. A Parcel that carried nulls can still set them to null.
     */
    private String name = "";
    private String url = "";

    public CustomView() {

    }

    /**
     * Returns a new instance on every call rather than a shared one. Compare the results with
     * equals, not ==.
     */
    public static CustomView empty() {
        return new CustomView();
    }

    /**
     * Reads name, then url, matching writeToParcel.
     */
    protected CustomView(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    public static final Creator<CustomView> CREATOR = new Creator<CustomView>() {
        @Override
        public CustomView createFromParcel(Parcel in) {
            return new CustomView(in);
        }

        @Override
        public CustomView[] newArray(int size) {
            return new CustomView[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares both fields with null handled. instanceof lets a subclass instance compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CustomView)) return false;

        CustomView that = (CustomView) o;

        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) return false;
        return getUrl() != null ? getUrl().equals(that.getUrl()) : that.getUrl() == null;

    }

    @Override
    public int hashCode() {
        int result = getName() != null ? getName().hashCode() : 0;
        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CustomView{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
