package com.privoza.delta.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privoza.delta.profile.inject.FavoriteItemDto;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * The user's profile: who is signed in, sign-in and registration by email, the profile's name and
 * password, its favorites and the shows it wants reminders of. Kotlin callers read its getters as
 * properties too, so it is a Java interface.
 */
public interface ProfileManager {

    /** True when a registered profile (not an anonymous one) is signed in. */
    boolean isLoggedInUser();

    @Nullable
    String getProfileId();

    @Nullable
    String getFirstName();

    @Nullable
    String getLastName();

    /** Signs in with email and password; emits this manager once signed in. */
    @NonNull
    Observable<ProfileManager> loginUser(@NonNull String email, @NonNull String password);

    /** Registers and signs in a new profile; the outcome goes to the callback. */
    void registerUser(@NonNull String email, @NonNull String password, @NonNull String firstName,
                      @NonNull String lastName, boolean newsLetter, @Nullable String migrateFavBookmarkToProfile,
                      @NonNull CreateProfileCallback callback);

    /** As registerUser, with a Facebook token to link to the new profile and a registration code, when given. */
    void registerUser(@NonNull String email, @NonNull String password, @Nullable String firstName,
                      @Nullable String lastName, boolean newsLetter, @Nullable String migrateFavBookmarkToProfile,
                      @Nullable String facebookToken, @Nullable String regCode,
                      @NonNull CreateProfileCallback callback);

    /**
     * Signs in with the token of a Facebook or Google account; emits the HTTP status of the answer,
     * a failed one included (e.g. 404 when no profile holds the account).
     */
    @NonNull
    Single<Integer> loginWithAccountToken(@NonNull String email, @Nullable String facebookToken, @Nullable String googleToken);

    /** Links a Facebook or Google account to the profile of the email. */
    @NonNull
    Completable linkAccount(@NonNull String email, @Nullable String password, @Nullable String facebookToken,
                            @Nullable String googleToken);

    /** Emits true when a profile is registered under the email. */
    @NonNull
    Single<Boolean> getEmailStatus(@NonNull String email);

    /** The profile's favorites as the service holds them, kept on the device as well. */
    @NonNull
    Single<List<FavoriteItemDto>> getFavorites();

    /** The profile's favorites as last kept on the device; none before any were saved. */
    @NonNull
    List<FavoriteItemDto> getFavoritesList();

    /** Emits true once the profile carries the new name. */
    @NonNull
    Single<Boolean> updateProfileFirstLastName(@NonNull String firstName, @NonNull String lastName);

    /** Emits true once a password reset email is on its way to the address. */
    @NonNull
    Observable<Boolean> requestPasswordReset(@NonNull String email);

    /** Adds favorites, without waiting for the service. */
    void saveFavorites(@NonNull List<FavoriteItemDto> favorites);

    /** Adds and removes favorites; emits this manager once the service has both. */
    @NonNull
    Observable<ProfileManager> updateFavorites(@NonNull List<FavoriteItemDto> added, @NonNull List<FavoriteItemDto> removed);

    void addReminder(@NonNull String showCode);

    void removeReminder(@NonNull String showCode);

    /** Moves the reminders that an older version kept on the device into the profile's. */
    void migrateProfileReminders();

    /** Whether the user lets the app notify them. */
    boolean hasNotifOptIn();

    /** Adds a reminder for every favorited show. */
    void addFavoritesToReminders();

    /** The outcome of registerUser. */
    interface CreateProfileCallback {
        void onProfileRegistrationSuccess();

        void onProfileRegistrationError(int statusCode, @NonNull String responseBody);
    }
}
