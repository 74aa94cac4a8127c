package app.zenroren.helper;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.zenroren.fragment.BaseActivity;

/**
 * Once storage access is granted, opens the media picker for single posts (request 222: each picked item becomes
 * its own post). The picked images and videos come back to the fragment's onActivityResult.
 */
public class GalleryPermissionCallback implements BaseActivity.PermissionCallback {
    public final Fragment fragment;

    private final int requestCode;

    public GalleryPermissionCallback(Fragment fragment) {
        this(fragment, 222);
    }

    GalleryPermissionCallback(Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onPermissionsGranted(List<String> permissions) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        this.fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPermissionsDenied(List<String> permissions) {
    }
}
