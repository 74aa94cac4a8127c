/*
 * Handles file-input requests from the bio site's web page by storing the page's callback on the
 * fragment and then opening an image picker. If the activity lacks storage permissions, it
 * requests them first and passes a StoragePermissionListener, which opens the same picker once
 * they are granted. Returning true takes the request over from WebView, so the stored callback is
 * answered later.
 */
package app.bio.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.zenroren.fragment.BaseActivity;
import app.zenroren.pages.StoragePermissions;

import kotlin.jvm.internal.Intrinsics;

public final class FileChooserClient extends WebChromeClient {
    public final BioSiteWebViewFragment fragment;

    public FileChooserClient(BioSiteWebViewFragment bioSiteWebViewFragment) {
        this.fragment = bioSiteWebViewFragment;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(valueCallback, "filePathCallback");
        Intrinsics.checkNotNullParameter(fileChooserParams, "fileChooserParams");
        // Cancel a chooser request that is still pending
        ValueCallback<Uri[]> valueCallback2 = this.fragment.filePathCallback;
        if (valueCallback2 != null) {
            // Answering with null ends the earlier request with no files, before the new callback
            // replaces it.
            valueCallback2.onReceiveValue(null);
        }
        this.fragment.filePathCallback = valueCallback;
        if (this.fragment.requireBaseActivity().hasStoragePermissions()) {
            BioSiteWebViewFragment bioSiteWebViewFragment = this.fragment;
            Intrinsics.checkNotNullParameter(bioSiteWebViewFragment, "fragment");
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/*"});
            bioSiteWebViewFragment.startActivityForResult(intent, 111);
        } else {
            BaseActivity baseActivity = this.fragment.requireBaseActivity();
            StoragePermissionListener storagePermissionListener = new StoragePermissionListener(this.fragment);
            String[] strArr = StoragePermissions.storagePermissions;
            Intrinsics.checkNotNullExpressionValue(strArr, "PermissionGroup.STORAGE");
            baseActivity.requestPermissions(storagePermissionListener, strArr);
        }
        return true;
    }
}
