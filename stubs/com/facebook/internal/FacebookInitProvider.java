// Stand-in for the Facebook SDK's start-up provider (facebook-core): loads the token an earlier sign-in kept. It serves no data.
package com.facebook.internal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.facebook.AccessToken;

public final class FacebookInitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // Reads only the kept token; the real provider initializes the whole Facebook SDK here.
        AccessToken.load(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
