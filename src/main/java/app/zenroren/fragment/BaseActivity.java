/*
 * Abstract base for the app's activities, handling layout setup, interstitial ads, runtime
 * permissions, action bar titles and a progress dialog. onCreate inflates getLayoutResId, calls
 * initViews, then initializes Mobile Ads and starts an interstitial load. Ads are gated on the
 * user not being subscribed, the interstitialAdsEnabled config flag and a launch count of at least
 * 5. Progress dialog work is posted to a main-looper Handler and skipped once the destroyed flag
 * is set. Permission requests bypass Dexter when everything is already granted, and otherwise
 * report through PermissionListener to a PermissionCallback.
 */
package app.zenroren.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dalnera.zenroren.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.karumi.dexter.Dexter;

import app.account2.AccountManager;
import app.data.dao.AndroidUtils;
import app.zenroren.pages.DialogHelper;
import app.zenroren.pages.StoragePermissions;
import app.zenroren.pages.TypefaceSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set in onDestroy. The dialog methods check it so that work queued after destruction is
     * skipped.
     */
    public boolean destroyed;
    /**
     * The newest progress dialog, replaced by each showLoadingDialog and set to null once
     * dismissLoadingDialog closes a visible one.
     */
    public AlertDialog progressDialog;
    /**
     * The loaded ad, ready to show. It is null before the first load completes and after
     * onAdShowedFullScreenContent.
     */
    public InterstitialAd interstitialAd;
    /**
     * Bound to the main looper, so posted dialog work runs on the UI thread whichever thread calls
     * the dialog methods.
     */
    public Handler handler;
    /**
     * The same listener instance is attached to every ad that loads.
     */
    public final FullScreenContentCallback interstitialListener;

    public static final int REQUEST_NONE = 0;

    /**
     * Called from onCreate after setContentView, so the layout's views can already be looked up.
     * The bundle is null on first creation.
     */
    public abstract void initViews(Bundle bundle);

    public abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Dark status bar icons
            Window window = this.getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(8192);
        }

        super.onCreate(savedInstanceState);
        this.setContentView(this.getLayoutResId());
        // initViews runs before the ads SDK starts, so screen setup does not wait on ad loading.
        this.initViews(savedInstanceState);
        // Mobile Ads SDK initialization
        MobileAds.initialize(this);
        // This only starts the load. The load completes asynchronously, and interstitialAd is set
        // in its callback.
        this.loadInterstitialAd();
    }

    public final void loadInterstitialAd() {
        boolean adsDisabled;
        // Subscribers never get ads. Otherwise both the remote flag and a launch count of at least
        // 5 are required, so a count of 4 keeps ads off.
        if (!AccountManager.INSTANCE.isSubscribed()) {
            if (app.core.AppConfig.getBoolean("interstitialAdsEnabled") && AndroidUtils.getInt2(
                    "app_launch_count", 1) >= 5) {
                adsDisabled = false;
            } else {
                adsDisabled = true;
            }
        } else {
            adsDisabled = true;
        }

        if (!adsDisabled) {
            AdRequest request = new AdRequest.Builder().build();
            // Only a successful load is handled. A failed load leaves interstitialAd unchanged
            // until some later call requests another load.
            InterstitialAd.load(this, getInterstitialAdId(), request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    // The listener is attached before the ad is stored, so the ad's show and
                    // dismiss events trigger the next load.
                    ad.setFullScreenContentCallback(BaseActivity.this.interstitialListener);
                    BaseActivity.this.interstitialAd = ad;
                }
            });
        }

    }

    /**
     * Not final, so subclasses can return a different ad unit id.
     */
    public String getInterstitialAdId() {
        String adId = this.getString(R.string.interstitial_ad_id);
        return adId;
    }

    /**
     * Applies the same gate as loadInterstitialAd, so an ad loaded earlier is not shown to a user
     * who has since subscribed. Returns true only when the gate is open and an ad is held, in
     * which case show is called. Otherwise it returns false and shows nothing.
     */
    public final boolean tryShowInterstitialAd() {
        boolean adsDisabled;
        if (!AccountManager.INSTANCE.isSubscribed()) {
            if (app.core.AppConfig.getBoolean("interstitialAdsEnabled") && AndroidUtils.getInt2(
                    "app_launch_count", 1) >= 5) {
                adsDisabled = false;
            } else {
                adsDisabled = true;
            }
        } else {
            adsDisabled = true;
        }

        if (!adsDisabled) {
            InterstitialAd ad = this.interstitialAd;
            if (ad != null) {
                if (ad != null) {
                    ad.show(this);
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Permission management start
     */
    public final boolean hasStoragePermissions() {
        String[] permissions = StoragePermissions.storagePermissions;
        String denied = null;

        for (String permission : permissions) {
            // checkSelfPermission returns 0 for granted, so any other result marks the permission
            // as denied. The loop stops at the first denied permission, and an empty array counts
            // as fully granted.
            if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                denied = permission;
                break;
            }
        }

        return denied == null;
    }

    /**
     * Keeps only the permissions that are not yet granted. If none remain, the callback receives
     * the whole input array immediately and Dexter is not involved. Otherwise only the missing
     * permissions are requested, so the lists PermissionListener reports cover just that subset. A
     * null callback is tolerated on both paths.
     */
    public final void requestPermissions(PermissionCallback callback, String[] permissionArr) {
        List<String> permissions = new ArrayList<>();

        for (String permission : permissionArr) {
            if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                permissions.add(permission);
            }
        }

        if (permissions.isEmpty()) {
            if (callback != null) {
                List<String> granted = Arrays.asList(permissionArr);
                callback.onPermissionsGranted(granted);
            }

        } else {
            Dexter.withContext(this).withPermissions(permissions).withListener(new PermissionListener(callback)).check();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar Up button finishes this activity instead of navigating to a declared
        // parent.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void enableHomeAsUp() {
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void setTitleText(String title) {
        // Without a support action bar the title is silently not set.
        if (this.getSupportActionBar() != null) {
            ActionBar actionBar = this.getSupportActionBar();
            actionBar.setTitle(applyPrimarySpan(title));
        }
    }

    public final void setStatusBarColor(int resColor) {
        // Drop the translucent status bar and let the window draw its background
        this.getWindow().clearFlags(67108864);
        this.getWindow().addFlags(Integer.MIN_VALUE);
        Window window = this.getWindow();
        // ContextCompat.getColor expects a color resource id, so resColor must be an R.color id
        // and not a raw ARGB value.
        window.setStatusBarColor(ContextCompat.getColor(this, resColor));
    }

    /**
     * Loading bar
     */
    public void showLoadingDialog(final String message) {
        // Calls made after onDestroy do nothing. The check is made when the call happens, before
        // posting.
        if (!this.destroyed) {
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    Dialog dialog = BaseActivity.this.progressDialog;
                    // Any dialog that is still visible is dismissed first, so repeated calls leave
                    // one visible progress dialog and the field holds the newest one.
                    if (dialog != null && dialog.isShowing()) {
                        AlertDialog currentDialog = BaseActivity.this.progressDialog;
                        if (currentDialog != null) {
                            currentDialog.dismiss();
                        }
                    }
                    BaseActivity activity = BaseActivity.this;
                    activity.progressDialog = DialogHelper.showProgressDialog(activity, message);
                }
            });
        }
    }

    public void showLoading() {
        this.showLoadingDialog(this.getString(R.string.loading_message));
    }

    public void dismissLoadingDialog() {
        // Posted on the same handler as showLoadingDialog, so it runs after any show request
        // posted before it and dismisses that dialog.
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                BaseActivity activity = BaseActivity.this;
                if (!activity.destroyed) {
                    Dialog dialog = activity.progressDialog;
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            AlertDialog currentDialog = BaseActivity.this.progressDialog;
                            currentDialog.dismiss();
                            // The field is cleared only when a visible dialog was dismissed. A
                            // dialog that is not showing keeps its reference.
                            BaseActivity.this.progressDialog = null;
                        }

                    }
                }
            }
        });
    }

    /**
     * Error handling
     */
    public final void showGenericError() {
        AndroidUtils.showToast(this, getString(R.string.generic_error_message), true);
    }

    /**
     * Spans
     */
    public final SpannableString applyPrimarySpan(String text) {
        SpannableString spannable = new SpannableString(text);
        // The span covers the whole text. If the medium typeface is not loaded, the plain text is
        // returned without a span.
        if (TypefaceSpan.mediumTypeface != null) {
            spannable.setSpan(new TypefaceSpan(TypefaceSpan.mediumTypeface), 0, spannable.length(), 33);
        }

        return spannable;
    }

    public final SpannableString applySecondarySpan(String text) {
        SpannableString spannable = new SpannableString(text);
        // Works like applyPrimarySpan but uses the semi-bold typeface.
        if (TypefaceSpan.semiBoldTypeface != null) {
            spannable.setSpan(new TypefaceSpan(TypefaceSpan.semiBoldTypeface), 0, spannable.length(), 33);
        }

        return spannable;
    }

    public final void setTitleRes(int stringRes) {
        String title = this.getString(stringRes);
        // Goes through setTitleText, so titles from resources also get the medium typeface span.
        this.setTitleText(title);
    }

    @Override
    public void onDestroy() {
        // Read by the dialog methods to skip work once the activity is gone.
        this.destroyed = true;
        super.onDestroy();
    }

    public BaseActivity() {
        // The handler is created in the constructor, so it exists before onCreate and before any
        // dialog call.
        this.handler = new Handler(Looper.getMainLooper());
        // Dismissal and failure load a fresh ad. Showing drops the held ad, so tryShowInterstitialAd returns false
        // until a reload completes.
        this.interstitialListener = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                BaseActivity.this.loadInterstitialAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                BaseActivity.this.loadInterstitialAd();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                BaseActivity.this.interstitialAd = null;
            }
        };
    }

    /**
     * Receives the granted names when every requested permission is granted, or only the denied
     * names otherwise.
     */
    public interface PermissionCallback {
        void onPermissionsGranted(List<String> permissions);

        void onPermissionsDenied(List<String> permissions);
    }
}
