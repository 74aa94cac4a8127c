package app.zenroren.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.dalnera.zenroren.R;
import com.karumi.dexter.Dexter;

import app.account2.AccountManager;
import app.data.dao.AndroidUtils;
import app.zenroren.pages.DialogHelper;
import app.zenroren.pages.StoragePermissions;
import app.zenroren.pages.TypefaceSpan;
import d.j.b.d.a.k;
import d.j.b.d.h.a.bv;
import d.j.b.d.h.a.jv;
import d.j.b.d.h.a.k50;
import d.j.b.d.h.a.lr;
import d.j.b.d.h.a.o50;
import d.j.b.d.h.a.yt;
import d.j.b.d.h.a.zt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import k0.b.c.g;
import k0.b.c.j;
import k0.b.c.r;

import r0.m.f;

/**
 * Base activity. onCreate sets the subclass layout before calling initViews, so initViews can look
 * up views. It also sets up ads and handles permission, loading-dialog and title helpers.
 */
public abstract class BaseActivity extends j {
    public boolean destroyed;
    public g progressDialog;
    public d.j.b.d.a.x.a_2 interstitialAd;
    public Handler handler;
    public final k interstitialListener;

    public static final int REQUEST_NONE = 0;

    public abstract void initViews(Bundle bundle);

    public abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag set below exists from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= 23) {
            // Dark status bar icons
            Window window = this.getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(8192);
        }

        super.onCreate(savedInstanceState);
        this.setContentView(this.getLayoutResId());
        this.initViews(savedInstanceState);
        // Mobile Ads SDK initialization
        zt settingManager = zt.a();
        // d_5 is set under the lock before the work starts. Later onCreate calls therefore skip
        // this block, even if the first attempt threw.
        synchronized (settingManager.b) {
            if (!settingManager.d_5 && !settingManager.e) {
                settingManager.d_5 = true;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (k50.b == null) {
                        k50.b = new k50();
                    }
                    k50.b.a(this, null);
                    settingManager.c(this);
                    settingManager.c.q4(new o50());
                    settingManager.c.c();
                    settingManager.c.y2(null, new d.j.b.d.f.b<>(null));
                    Objects.requireNonNull(settingManager.f);
                    Objects.requireNonNull(settingManager.f);
                    jv.a(this);
                    bv<Boolean> flag = jv.i3;
                    if (!lr.d.c.a(flag).booleanValue() && !settingManager.b().endsWith("0")) {
                        d.j.b.d.c.a_2.J2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new yt(settingManager);
                    }
                } catch (RemoteException exception) {
                    d.j.b.d.c.a_2.Q2("MobileAdsSettingManager initialization failed", exception);
                }
            }
        }
        // Runs after the setup above, on every onCreate.
        this.loadInterstitialAd();
    }

    /**
     * Ads stay off for subscribers. Otherwise they need the remote "interstitialAdsEnabled" flag
     * and an "app_launch_count" of at least 5: a stored 4 keeps them off. tryShowInterstitialAd
     * repeats this test, so change both together.
     */
    public final void loadInterstitialAd() {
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
            d.j.b.d.a.e.a_2 builder = new d.j.b.d.a.e.a_2();
            d.j.b.d.a.e request = new d.j.b.d.a.e(builder);
            // The loaded ad gets interstitialListener attached before it is stored, so its later
            // events trigger a reload or clear the field.
            d.j.b.d.a.x.a_2.a(this, getInterstitialAdId(), request, new d.j.b.d.a.x.b() {
                @Override
                public void b(Object loadedAd) {
                    d.j.b.d.a.x.a_2 ad = (d.j.b.d.a.x.a_2) loadedAd;
                    ad.b(BaseActivity.this.interstitialListener);
                    BaseActivity.this.interstitialAd = ad;
                }
            });
        }

    }

    public String getInterstitialAdId() {
        String adId = this.getString(R.string.interstitial_ad_id);
        return adId;
    }

    /**
     * Returns true only when ads are enabled and an ad is held and has been shown. False means
     * nothing was shown and the caller should carry on.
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
            d.j.b.d.a.x.a_2 ad = this.interstitialAd;
            if (ad != null) {
                if (ad != null) {
                    ad.d(this);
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
        // A check result of 0 counts as granted. Returns false at the first permission that is not
        // granted, and true for an empty list.
        String[] permissions = StoragePermissions.storagePermissions;
        String denied = null;

        for (String permission : permissions) {
            if (k0.i.c.a_2.a(this, permission) != 0) {
                denied = permission;
                break;
            }
        }

        return denied == null;
    }

    /**
     * Only permissions not yet held go to Dexter. If all are held, the callback gets the full
     * input list synchronously. Otherwise the callback lists only the requested subset, not the
     * ones already held.
     */
    public final void requestPermissions(PermissionCallback callback, String[] permissionArr) {
        List<String> permissions = new ArrayList<>();

        for (String permission : permissionArr) {
            if (k0.i.c.a_2.a(this, permission) != 0) {
                permissions.add(permission);
            }
        }

        if (permissions.isEmpty()) {
            if (callback != null) {
                List<String> granted = f.x(permissionArr);
                callback.onPermissionsGranted(granted);
            }

        } else {
            Dexter.withContext(this).withPermissions(permissions).withListener(new PermissionListener(callback)).check();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home/up closes this activity instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void enableHomeAsUp() {
        k0.b.c.a_2 actionBar = this.U();
        if (actionBar != null) {
            actionBar.n(true);
        }
    }

    public final void setTitleText(String title) {
        if (this.U() != null) {
            k0.b.c.a_2 actionBar = this.U();
            actionBar.p(applyPrimarySpan(title));
        }
    }

    public final void setStatusBarColor(int resColor) {
        // Drop the translucent status bar and let the window draw its background
        this.getWindow().clearFlags(67108864);
        // setStatusBarColor only takes effect once the flag for drawing system bar backgrounds is
        // set, so these flag changes must come before it.
        this.getWindow().addFlags(Integer.MIN_VALUE);
        Window window = this.getWindow();
        window.setStatusBarColor(k0.i.c.a_2.b(this, resColor));
    }

    /**
     * Loading bar
     */
    public void showLoadingDialog(final String message) {
        // Posting to the main-looper handler lets any thread call this. Any dialog already showing
        // is dismissed first, so only one is tracked in progressDialog.
        if (!this.destroyed) {
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    Dialog dialog = BaseActivity.this.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        r currentDialog = BaseActivity.this.progressDialog;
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

    /**
     * Posted to the same main-thread queue, so it runs after a show posted earlier. Show then
     * dismiss, called back to back, ends with no dialog. Nothing happens once the activity is
     * destroyed.
     */
    public void dismissLoadingDialog() {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                BaseActivity activity = BaseActivity.this;
                if (!activity.destroyed) {
                    Dialog dialog = activity.progressDialog;
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            r currentDialog = BaseActivity.this.progressDialog;
                            currentDialog.dismiss();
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
        if (TypefaceSpan.mediumTypeface != null) {
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE and covers the whole text. If the
            // typeface is not loaded, the text is returned unstyled.
            spannable.setSpan(new TypefaceSpan(TypefaceSpan.mediumTypeface), 0, spannable.length(), 33);
        }

        return spannable;
    }

    public final SpannableString applySecondarySpan(String text) {
        SpannableString spannable = new SpannableString(text);
        if (TypefaceSpan.semiBoldTypeface != null) {
            spannable.setSpan(new TypefaceSpan(TypefaceSpan.semiBoldTypeface), 0, spannable.length(), 33);
        }

        return spannable;
    }

    public final void setTitleRes(int stringRes) {
        String title = this.getString(stringRes);
        this.setTitleText(title);
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so that posted runnables and later calls see it.
        this.destroyed = true;
        super.onDestroy();
    }

    public BaseActivity() {
        // Bound to the main looper whichever thread constructs the activity.
        this.handler = new Handler(Looper.getMainLooper());
        // a and b load a fresh ad. c drops the held ad, so tryShowInterstitialAd returns false
        // until a reload completes.
        this.interstitialListener = new k() {
            @Override
            public void a() {
                BaseActivity.this.loadInterstitialAd();
            }

            @Override
            public void b(d.j.b.d.a.a_2 adError) {
                BaseActivity.this.loadInterstitialAd();
            }

            @Override
            public void c() {
                BaseActivity.this.interstitialAd = null;
            }
        };
    }

    /**
     * For each request through requestPermissions, one of these two methods is called, and never
     * both.
     */
    public interface PermissionCallback {
        void onPermissionsGranted(List<String> permissions);

        void onPermissionsDenied(List<String> permissions);
    }
}
