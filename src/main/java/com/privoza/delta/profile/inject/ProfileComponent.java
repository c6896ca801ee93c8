package com.privoza.delta.profile.inject;

import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.profile.ProfileFavoritesInteractor;
import com.privoza.delta.profile.ProfileRemindersInteractor;
import com.privoza.delta.profile.ProfileService;
import com.privoza.delta.profile.policy.FavoritesPersistencePolicy;
import com.privoza.delta.profile.policy.FetchBookmarksPolicy;
import com.privoza.delta.profile.policy.FetchFavoritesPolicy;
import com.privoza.delta.profile.policy.FetchRemindersPolicy;
import com.privoza.delta.profile.policy.ProfileAccountPersistencePolicy;
import com.privoza.delta.profile.policy.ProfileTokenUpdatePolicy;
import com.privoza.delta.profile.policy.RemindersPersistencePolicy;
import com.privoza.delta.profile.test.ProfileUITestLoginHelper;

/**
 * The profile graph: the signed-in account, its favourites, reminders and bookmarks, and the
 * policies that keep them in step. Kotlin callers read it both as properties and through getters,
 * so it is a Java interface.
 */
public interface ProfileComponent extends ProfileCoreComponent {

    ProfileService getProfileService();

    ProfileRemindersInteractor getProfileRemindersInteractor();

    ProfileFavoritesInteractor getProfileFavoritesInteractor();

    ProfileAccountPersistencePolicy getProfileAccountPersistencePolicy();

    FavoritesPersistencePolicy getFavoritesPersistencePolicy();

    RemindersPersistencePolicy getRemindersPersistencePolicy();

    ProfileTokenUpdatePolicy getProfileTokenUpdatePolicy();

    FetchFavoritesPolicy getFetchFavoritesPolicy();

    FetchRemindersPolicy getFetchRemindersPolicy();

    FetchBookmarksPolicy getFetchBookmarksPolicy();

    VideoBookmarkManager getVideoBookmarkManager();

    ProfileUITestLoginHelper getProfileUITestLoginHelper();

    /** Implemented by whatever holds the built component. */
    interface Owner {
        ProfileComponent getProfileComponent();
    }
}
