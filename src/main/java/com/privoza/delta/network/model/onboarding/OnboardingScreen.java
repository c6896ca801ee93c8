/*
 * Extends the shared screen model with two Gson-mapped timestamps, dateCreated and dateModified,
 * and puts both in its debug string.
 */
package com.privoza.delta.network.model.onboarding;

import androidx.annotation.NonNull;

import com.privoza.delta.network.model.shared.AbstractScreen;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class OnboardingScreen extends AbstractScreen {

    @SerializedName("dateCreated")
    Date dateCreated;

    @SerializedName("dateModified")
    Date dateModified;

    @NonNull
    @Override
    public String toString() {
        // The parent's toString is appended after the closing brace, so inherited fields follow
        // the dates.
        return "OnboardingScreen{" +
                "dateCreated=" + dateCreated +
                ", dateModified=" + dateModified +
                "} " + super.toString();
    }
}
