/*
 * Runs the Google sign-in screen, with an auto-scrolling onboarding pager above a sign-in button.
 * A click shows a loading dialog, signs the Google client out and then opens the Google account
 * chooser, whose result returns in onActivityResult. There the account's ID token becomes a
 * Firebase credential; on Firebase success onFirebaseSignInResult sends that same Google ID token
 * to the backend login API, while finishLogin leaves the screen for the main screen or the sign-up
 * flow. Each failure along the way dismisses the dialog and shows the generic error. initViews has
 * to run before any click or page change, since both read fields it assigns.
 */
package com.dalnera.zenroren.ui.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.ktx.Firebase;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.MainActivity;
import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.enums.IndicatorSlideMode;
import com.zhpan.indicator.enums.IndicatorStyle;

import app.zenroren.login.AutoScrollRunnable;
import app.zenroren.login.GoogleLoginResponseCallback;
import app.zenroren.login.OnboardingAdapter;
import app.api.ApiClient;
import app.api.LoginService;
import app.zenroren.pages.AppLog;
import app.account2.AccountManager;
import app.data.dao.AndroidUtils;
import app.zenroren.fragment.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleLoginActivity extends BaseActivity {

    public static final int CLASS_INIT = 0;
    /**
     * Assigned in initViews; the click and launch listeners throw
     * UninitializedPropertyAccessException if they run before that.
     */
    public GoogleSignInClient googleSignInClient;

    /**
     * Maps Integer view ids to views for findCachedViewById, created on its first call.
     */
    public HashMap viewCache;

    /**
     * Resolved on the first getValue, which happens in signInWithFirebase, so Firebase Auth is not
     * touched until a Google account has been chosen.
     */
    public final Lazy<FirebaseAuth> firebaseAuth = LazyKt.lazy(FirebaseAuthProvider.INSTANCE);

    public OnboardingAdapter pagerAdapter;

    /**
     * Bound to the main looper so the auto-scroll runnable runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept so onDestroy can remove a post that is still pending.
     */
    public Runnable autoScrollRunnable;

    /**
     * Set when the screen goes away; AutoScrollRunnable then stops posting itself.
     */
    public boolean autoScrollStopped;

    /**
     * A single instance, so the exact object registered in initViews can be unregistered in
     * onDestroy.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new PageChangeCallback();

    /**
     * Runs when the sign-out started by GoogleSignInClickListener completes, successful or not,
     * and opens the Google account chooser.
     */
    public final class LaunchSignInListener implements OnCompleteListener<Void> {
        public LaunchSignInListener() {
        }

        @Override
        public final void onComplete(Task<Void> it) {
            GoogleSignInClient client = GoogleLoginActivity.this.googleSignInClient;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
                // Never reached, since the call above always throws.
                throw null;
            }
            Intent intent = client.getSignInIntent();
            // onActivityResult picks up this result by matching request code 123.
            GoogleLoginActivity.this.startActivityForResult(intent, 123);
        }
    }

    /**
     * Starts the whole sign-in flow; the loading dialog shown here stays up until a failure path
     * or finishLogin dismisses it.
     */
    public final class GoogleSignInClickListener implements View.OnClickListener {
        public GoogleSignInClickListener() {
        }

        @Override
        public final void onClick(View view) {
            GoogleLoginActivity googleLoginActivity = GoogleLoginActivity.this;
            googleLoginActivity.showLoadingDialog(googleLoginActivity.getString(R.string.account_creating_loading));
            GoogleSignInClient client = GoogleLoginActivity.this.googleSignInClient;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
                throw null;
            }
            // Signing out first clears the account the client remembers, so the chooser appears
            // again instead of reusing the previous choice.
            Task<Void> task = client.signOut();
            Objects.requireNonNull(task);
            // Delivered on the main thread because the listener starts an activity.
            task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new LaunchSignInListener());
        }
    }

    public final class PrivacyPolicyClickListener implements View.OnClickListener {
        public PrivacyPolicyClickListener() {
        }

        @Override
        public final void onClick(View view) {
            GoogleLoginActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://privacy-policy.example/home")));
        }
    }

    /**
     * Tints the status bar with the selected page's background colour; position indexes the
     * adapter's items list, so pages and items have to stay one to one.
     */
    public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
        public PageChangeCallback() {
        }

        @Override
        public void onPageSelected(int position) {
            GoogleLoginActivity googleLoginActivity = GoogleLoginActivity.this;
            OnboardingAdapter onboardingAdapter = googleLoginActivity.pagerAdapter;
            if (onboardingAdapter != null) {
                googleLoginActivity.setStatusBarColor(onboardingAdapter.items.get(position).backgroundColor);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            }
        }
    }

    /**
     * A null token is the failure signal: it dismisses the dialog and shows the error, and the
     * second check keeps the request from being sent. For any non-null token only the login
     * request is made and the dialog is left up.
     */
    public static final void onFirebaseSignInResult(GoogleLoginActivity activity, String idToken) {
        Objects.requireNonNull(activity);
        if (idToken == null) {
            activity.dismissLoadingDialog();
            activity.showGenericError();
        }
        if (idToken != null) {
            // The request runs asynchronously and its outcome goes to GoogleLoginResponseCallback,
            // which receives this activity.
            ApiClient apiClient = ApiClient.INSTANCE;
            ((LoginService) ApiClient.loginApi$delegate.getValue()).loginWithGoogle(idToken).enqueue(new GoogleLoginResponseCallback(activity));
        }
    }

    /**
     * Dismisses the dialog, then picks the destination by sign-up state: a signed-up account logs
     * a login event and opens MainActivity, any other logs a sign_up event and opens
     * ConnectSocialMediaActivity.
     */
    public static final void finishLogin(GoogleLoginActivity activity) {
        activity.dismissLoadingDialog();
        if (AccountManager.INSTANCE.isSignedUp()) {
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("login", null);
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("sign_up", null);
            ConnectSocialMediaActivity.COMPANION.start(activity);
        }
        // Finishing in both branches removes the login screen from the back stack.
        activity.finish();
    }

    @Override
    public void initViews(Bundle bundle) {
        // The default sign-in options plus the web client id (for the ID token) and the e-mail.
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        Objects.requireNonNull(defaultOptions, "null reference");
        // Requesting an ID token with the web client id makes the chosen account carry the token
        // that signInWithFirebase and the backend login need.
        String string = getString(R.string.default_web_client_id);
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(defaultOptions)
                .requestIdToken(string)
                .requestEmail()
                .build();
        // Five onboarding pages, shown in list order.
        ArrayList<OnboardingAdapter.OnboardingItem> arrayList = new ArrayList<>();
        String string2 = getString(R.string.ob_feed_text);
        arrayList.add(new OnboardingAdapter.OnboardingItem(R.raw.ob_feed, string2, R.color.ob_feed, R.color.black));
        String string3 = getString(R.string.ob_filter_text);
        arrayList.add(new OnboardingAdapter.OnboardingItem(R.raw.ob_filter, string3, R.color.ob_filters, 0, 8));
        String string4 = getString(R.string.ob_schedule_text);
        arrayList.add(new OnboardingAdapter.OnboardingItem(R.raw.ob_schedule, string4, R.color.ob_schedule, 0, 8));
        String string5 = getString(R.string.ob_security_text);
        arrayList.add(new OnboardingAdapter.OnboardingItem(R.raw.ob_security, string5, R.color.ob_security, 0, 8));
        String string6 = getString(R.string.ob_caption_text);
        arrayList.add(new OnboardingAdapter.OnboardingItem(R.raw.ob_caption, string6, R.color.ob_caption, 0, 8));
        // Kept in pagerAdapter so PageChangeCallback can read each item's background colour.
        OnboardingAdapter onboardingAdapter = new OnboardingAdapter(arrayList);
        this.pagerAdapter = onboardingAdapter;
        ViewPager2 viewPager2 = (ViewPager2) findCachedViewById(R.id.onboardingPager);
        viewPager2.setAdapter(onboardingAdapter);
        viewPager2.registerOnPageChangeCallback(this.pageChangeCallback);
        IndicatorView indicatorView = (IndicatorView) findCachedViewById(R.id.indicatorView);
        // Colours of the unselected and the selected slider.
        indicatorView.setSliderColor(ContextCompat.getColor(this, R.color.black_20), ContextCompat.getColor(this, R.color.black));
        // The same 40 dp width is used for both the normal and the selected slider, with 4 dp
        // between them.
        float sliderSize = AndroidUtils.dpToPx(this, 40);
        indicatorView.setSliderWidth(sliderSize, sliderSize);
        indicatorView.setSliderGap(AndroidUtils.dpToPx(this, 4));
        indicatorView.setSlideMode(IndicatorSlideMode.SMOOTH);
        indicatorView.setIndicatorStyle(IndicatorStyle.ROUND_RECT);
        // Served from viewCache, since the pager was already looked up above.
        ViewPager2 viewPager22 = (ViewPager2) findCachedViewById(R.id.onboardingPager);
        // Binding to the pager lets the indicator follow its page count and position.
        indicatorView.setupWithViewPager(viewPager22);
        AutoScrollRunnable autoScroll = new AutoScrollRunnable(this);
        this.autoScrollRunnable = autoScroll;
        // The first auto-scroll comes 4000 ms after setup.
        this.handler.postDelayed(autoScroll, 4000L);
        AccountManager accountManager = AccountManager.INSTANCE;
        // The re-login toast appears only when AccountManager already holds stored accounts.
        if (!AccountManager.accounts.isEmpty()) {
            AndroidUtils.showToastResource(this, R.string.re_login_message, false);
        }
        // Set before the click listeners are attached, so a click always finds the client.
        this.googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);
        ((LinearLayout) findCachedViewById(R.id.googleSignInButton)).setOnClickListener(new GoogleSignInClickListener());
        ((TextView) findCachedViewById(R.id.privacyPolicy)).setOnClickListener(new PrivacyPolicyClickListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the chooser result launched with request code 123 is handled; other codes fall
        // through to the superclass alone.
        if (requestCode == 123) {
            // A missing intent, or one with no account, yields a failure result. The returned
            // status is used when present, otherwise the default failure status.
            // The task succeeds only when the status reports success and an account is present.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                // getResult rethrows the task's failure as ApiException, which sends control to
                // the catch block.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                signInWithFirebase(account);
            } catch (ApiException e) {
                AppLog.logError("GoogleLoginActivity", "signInResult:failed code=" + e.getStatusCode());
                AppLog.logError("GoogleLoginActivity", "signInResult:failed message=" + e.getMessage());
                // The status code and message are logged before the dialog is dismissed and the
                // user sees the generic error.
                dismissLoadingDialog();
                showGenericError();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removing the callback drops a post that is still pending, and the flag covers a run that
        // would post itself again.
        this.autoScrollStopped = true;
        this.handler.removeCallbacks(this.autoScrollRunnable);
        ((ViewPager2) findCachedViewById(R.id.onboardingPager)).unregisterOnPageChangeCallback(this.pageChangeCallback);
        super.onDestroy();
    }

    /**
     * Looks up each id once and serves later calls from viewCache. A lookup that returns null is
     * stored as null, and because get then returns null again, that id is searched anew on every
     * call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Turns the Google ID token into a Firebase credential with no access token and signs in with
     * it.
     */
    public final void signInWithFirebase(GoogleSignInAccount googleSignInAccount) {
        String idToken = googleSignInAccount.getIdToken();
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        Task<AuthResult> signInTask = this.firebaseAuth.getValue().signInWithCredential(credential);
        // Binds the listener to this activity so it is released when the activity stops
        signInTask.addOnCompleteListener(this, new FirebaseSignInListener(googleSignInAccount));
    }

    /**
     * Keeps the Google account so that its ID token, not a Firebase token, is what moves on to
     * onFirebaseSignInResult.
     */
    public final class FirebaseSignInListener implements OnCompleteListener<AuthResult> {
        public final GoogleSignInAccount account;

        public FirebaseSignInListener(GoogleSignInAccount googleSignInAccount) {
            this.account = googleSignInAccount;
        }

        @Override
        public final void onComplete(Task<AuthResult> task) {
            GoogleLoginActivity activity;
            String idToken;
            // Success needs a successful task and a non-null user on its result. Otherwise the
            // failure is logged and null is forwarded, which shows the error.
            if (task.isSuccessful()) {
                AuthResult result = task.getResult();
                if (result.getUser() != null) {
                    AppLog.logVerbose("GoogleLoginActivity", "signInWithCredential:success");
                    activity = GoogleLoginActivity.this;
                    idToken = this.account.getIdToken();
                } else {
                    AppLog.printLog(6, "GoogleLoginActivity", "signInWithCredential:failure", task.getException());
                    activity = GoogleLoginActivity.this;
                    idToken = null;
                }
            } else {
                AppLog.printLog(6, "GoogleLoginActivity", "signInWithCredential:failure", task.getException());
                activity = GoogleLoginActivity.this;
                idToken = null;
            }
            // Both outcomes go through the same method, with null standing for failure.
            GoogleLoginActivity.onFirebaseSignInResult(activity, idToken);
        }
    }

    /**
     * Layout for this screen; the ids that findCachedViewById looks up come from it.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_google_login;
    }
}
