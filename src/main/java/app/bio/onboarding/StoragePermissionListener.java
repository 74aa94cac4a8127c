/*
 * Receives the result of the storage permission request started by FileChooserClient. When
 * permission is granted, it launches the image picker. When it is denied, it settles the web
 * page's pending file request with no files.
 */
package app.bio.onboarding;

import android.content.Intent;

import app.zenroren.fragment.BaseActivity;

import java.util.List;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class StoragePermissionListener implements BaseActivity.PermissionCallback {
    public final BioSiteWebViewFragment fragment;

    public StoragePermissionListener(BioSiteWebViewFragment bioSiteWebViewFragment) {
        this.fragment = bioSiteWebViewFragment;
    }

    /**
     * Denial opens no picker and answers the pending file input with nothing.
     */
    @Override
    public void onPermissionsDenied(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "permissions");
        // The null check covers a callback that was already answered; clearing it afterwards keeps
        // a later chooser request from answering it a second time.
        if (this.fragment.filePathCallback != null) {
            this.fragment.filePathCallback.onReceiveValue(null);
            this.fragment.filePathCallback = null;
        }
    }

    @Override
    public void onPermissionsGranted(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "permissions");
        Fragment bioSiteWebViewFragment = this.fragment;
        Intrinsics.checkNotNullParameter(bioSiteWebViewFragment, "fragment");
        // Opens the system picker limited to images
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/*"});
        bioSiteWebViewFragment.startActivityForResult(intent, 111);
    }
}
