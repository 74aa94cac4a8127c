package app.zenroren.helper;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.zenroren.fragment.BaseActivity;

/**
 * Once storage access is granted, opens the media picker for a carousel (request 111: at most 10 items, which
 * become one carousel). The picked images and videos come back to the fragment's onActivityResult.
 */
public final class CarouselPermissionCallback implements BaseActivity.PermissionCallback {
    public final Fragment fragment;

    public CarouselPermissionCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionsGranted(List<String> permissions) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        this.fragment.startActivityForResult(intent, 111);
    }

    @Override
    public void onPermissionsDenied(List<String> permissions) {
    }
}
