package app.feed.planner.pages;

import android.Manifest;

/**
 * Runtime permission sets the app asks for together.
 */
public final class PermissionGroup {
    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private PermissionGroup() {
    }
}
