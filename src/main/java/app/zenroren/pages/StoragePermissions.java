/*
 * External storage read and write permissions, to be requested together.
 */
package app.zenroren.pages;

public class StoragePermissions {
    public static final String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
}
