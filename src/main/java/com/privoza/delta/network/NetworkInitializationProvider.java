/*
 * ContentProvider used only for its startup hook: onCreate initializes the profile manager and the
 * playback init-data repository providers with the provider's context. Android creates content
 * providers before Application.onCreate runs, so this setup is in place early.
 */
package com.privoza.delta.network;

import com.privoza.delta.videoplayer.playback.repository.NetworkPlaybackInitDataRepositoryProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import timber.log.Timber;

public class NetworkInitializationProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        Timber.tag("InitProviders").d("creating NetworkInitializationProvider");
        ProfileManagerProvider.init(getContext());
        // Collections start their previews through this provider's repositories.
        NetworkPlaybackInitDataRepositoryProvider.init(getContext());
        return false;
    }

    /**
     * The data methods are stubs: delete and update report zero rows, and insert, query and
     * getType return null, so the provider serves no data.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
