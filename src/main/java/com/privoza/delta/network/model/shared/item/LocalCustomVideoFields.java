/*
 * Holds mutable per-video state: two login flags, a countdown in seconds and an optional download
 * status. Setters change the state in place, and copy overwrites all four fields from another
 * instance. The parcel methods write and read the same four values in the same order.
 */
package com.privoza.delta.network.model.shared.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.privoza.delta.network.model.shared.VideoItemDownloadStatus;

public class LocalCustomVideoFields implements Parcelable {

    boolean userAuthLoggedIn;
    boolean userProfileLoggedIn;
    int countDownTimerInSeconds;

    @Nullable
    private VideoItemDownloadStatus downloadStatus;

    public boolean isUserAuthLoggedIn() {
        return userAuthLoggedIn;
    }

    public void setUserAuthLoggedIn(boolean userAuthLoggedIn) {
        this.userAuthLoggedIn = userAuthLoggedIn;
    }

    public boolean isUserProfileLoggedIn() {
        return userProfileLoggedIn;
    }

    public void setUserProfileLoggedIn(boolean userProfileLoggedIn) {
        this.userProfileLoggedIn = userProfileLoggedIn;
    }

    public int getCountDownTimerInSeconds() {
        return countDownTimerInSeconds;
    }

    public void setCountDownTimerInSeconds(int countDownTimerInSeconds) {
        this.countDownTimerInSeconds = countDownTimerInSeconds;
    }

    @Nullable
    public VideoItemDownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(@Nullable VideoItemDownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    @Override
    public String toString() {
        return "LocalCustomVideoFields{" +
                ", userAuthLoggedIn=" + userAuthLoggedIn +
                ", userProfileLoggedIn=" + userProfileLoggedIn +
                ", countDownTimerInSeconds=" + countDownTimerInSeconds +
                ", downloadStatus=" + downloadStatus +
                '}';
    }


    /**
     * Two instances are equal when both login flags match and the download statuses are either
     * both null or equal by the status type's own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocalCustomVideoFields)) return false;

        LocalCustomVideoFields fields = (LocalCustomVideoFields) o;

        if (isUserAuthLoggedIn() != fields.isUserAuthLoggedIn()) return false;
        if (isUserProfileLoggedIn() != fields.isUserProfileLoggedIn()) return false;

        if (downloadStatus == null) {
            return fields.downloadStatus == null;
        } else {
            return downloadStatus.equals(fields.downloadStatus);
        }
    }

    @Override
    public int hashCode() {
        // Built only from the two login flags, which equals also compares, so equal objects get
        // equal hashes. For example, true/false gives 31*1+0 = 31.
        int result = (isUserAuthLoggedIn() ? 1 : 0);
        result = 31 * result + (isUserProfileLoggedIn() ? 1 : 0);
        return result;
    }

    /* Parcelable boilerplate code */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 or 0. The constructor turns any non-zero byte back
        // into true.
        dest.writeByte(this.userAuthLoggedIn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.userProfileLoggedIn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.countDownTimerInSeconds);
        // A null status is written as a null marker and comes back as null through readParcelable.
        dest.writeParcelable(this.downloadStatus, flags);
    }

    public LocalCustomVideoFields() {}

    /**
     * Reads in write order: the two flag bytes, the countdown int, then the status.
     */
    protected LocalCustomVideoFields(Parcel in) {
        this.userAuthLoggedIn = in.readByte() != 0;
        this.userProfileLoggedIn = in.readByte() != 0;
        this.countDownTimerInSeconds = in.readInt();
        this.downloadStatus = in.readParcelable(VideoItemDownloadStatus.class.getClassLoader());
    }

    public static final Parcelable.Creator<LocalCustomVideoFields> CREATOR = new Parcelable.Creator<LocalCustomVideoFields>() {
        @Override
        public LocalCustomVideoFields createFromParcel(Parcel source) {return new LocalCustomVideoFields(source);}

        @Override
        public LocalCustomVideoFields[] newArray(int size) {return new LocalCustomVideoFields[size];}
    };

    /**
     * Copies field by field into this instance. The download status is shared by reference rather
     * than duplicated, and a null argument throws NullPointerException.
     */
    public void copy(LocalCustomVideoFields localCustomVideoFields) {
        this.userAuthLoggedIn = localCustomVideoFields.userAuthLoggedIn;
        this.userProfileLoggedIn = localCustomVideoFields.userProfileLoggedIn;
        this.countDownTimerInSeconds = localCustomVideoFields.countDownTimerInSeconds;
        this.downloadStatus = localCustomVideoFields.downloadStatus;
    }
}
