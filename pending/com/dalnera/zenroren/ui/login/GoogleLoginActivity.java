package com.dalnera.zenroren.ui.login;

import android.accounts.Account;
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

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.firebase.auth.FirebaseAuth;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.MainActivity;
import com.zhpan.indicator.IndicatorView;

import app.zenroren.login.AutoScrollRunnable;
import app.zenroren.login.GoogleLoginResponseCallback;
import app.zenroren.login.OnboardingAdapter;
import app.api.ApiClient;
import app.api.LoginService;
import app.zenroren.pages.AppLog;
import app.account2.AccountManager;
import app.data.dao.AndroidUtils;
import app.zenroren.fragment.BaseActivity;
import d.j.b.d.b.a.e.c.m;
import d.j.b.d.h.a.v23;
import d.j.b.d.m.f0;
import d.j.b.d.m.g0;
import d.j.b.d.m.i;
import d.j.b.d.m.u;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import r0.d_2;

/**
 * Onboarding pager plus Google sign-in. The Google ID token goes first to Firebase, then to the
 * backend login, and the activity finishes once login completes.
 */
public final class GoogleLoginActivity extends BaseActivity {

    public static final int CLASS_INIT = 0;
    public d.j.b.d.b.a.e.a_2 googleSignInClient;

    public HashMap viewCache;

    public final d_2<FirebaseAuth> firebaseAuth = o0.c.d0.a_2.P(FirebaseAuthProvider.INSTANCE);

    public OnboardingAdapter pagerAdapter;

    /**
     * Bound to the main looper, so the auto-scroll runnable posted from initViews runs on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Runnable autoScrollRunnable;

    /**
     * This one instance is registered in initViews and must be the same object removed in
     * onDestroy.
     */
    public final ViewPager2.e pageChangeCallback = new PageChangeCallback();

    public final class LaunchSignInListener implements d.j.b.d.m.d_2<Void> {
        public LaunchSignInListener() {
        }

        @Override
        public final void a(i<Void> it) {
            r0.r.c.j.e(it, "it");
            d.j.b.d.b.a.e.a_2 client = GoogleLoginActivity.this.googleSignInClient;
            if (client == null) {
                r0.r.c.j.k("googleSignInClient");
                throw null;
            }
            Context context = client.a;
            int mode = client.e();
            // The mode selects the intent. Mode 3 (index 2) sets the fallback action, mode 4
            // (index 3) leaves the action unchanged, and any other non-zero mode sets the
            // no-implementation action.
            int modeIndex = mode - 1;
            if (mode == 0) {
                throw null;
            }
            // Picks the sign-in intent variant for the client's implementation mode
            Intent intent;
            if (modeIndex != 2) {
                if (modeIndex != 3) {
                    GoogleSignInOptions options = (GoogleSignInOptions) client.d_5;
                    m.a.a("getNoImplementationSignInIntent()");
                    intent = m.a(context, options);
                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                } else {
                    intent = m.a(context, (GoogleSignInOptions) client.d_5);
                }
            } else {
                GoogleSignInOptions options = (GoogleSignInOptions) client.d_5;
                m.a.a("getFallbackSignInIntent()");
                intent = m.a(context, options);
                intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
            }
            r0.r.c.j.d(intent, "googleSignInClient.signInIntent");
            // Request code 123 must match the check in onActivityResult, or the result is ignored.
            GoogleLoginActivity.this.startActivityForResult(intent, 123);
        }
    }

    public final class GoogleSignInClickListener implements View.OnClickListener {
        public GoogleSignInClickListener() {
        }

        @Override
        public final void onClick(View view) {
            GoogleLoginActivity googleLoginActivity = GoogleLoginActivity.this;
            // Every failure path (Google result, Firebase result) and login completion dismiss
            // this dialog.
            googleLoginActivity.showLoadingDialog(googleLoginActivity.getString(R.string.account_creating_loading));
            d.j.b.d.b.a.e.a_2 client = GoogleLoginActivity.this.googleSignInClient;
            if (client == null) {
                r0.r.c.j.k("googleSignInClient");
                throw null;
            }
            f0 task = (f0) client.d();
            Objects.requireNonNull(task);
            // LaunchSignInListener does not inspect this task's outcome, so the sign-in intent is
            // launched whatever the task reports.
            task.c(d.j.b.d.m.k.a, new LaunchSignInListener());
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

    public final class PageChangeCallback extends ViewPager2.e {
        public PageChangeCallback() {
        }

        /**
         * The position indexes adapter items, so the status bar takes that page's background
         * colour.
         */
        @Override
        public void c(int position) {
            GoogleLoginActivity googleLoginActivity = GoogleLoginActivity.this;
            OnboardingAdapter onboardingAdapter = googleLoginActivity.pagerAdapter;
            if (onboardingAdapter != null) {
                googleLoginActivity.setStatusBarColor(onboardingAdapter.items.get(position).backgroundColor);
            } else {
                r0.r.c.j.k("pagerAdapter");
                throw null;
            }
        }
    }

    /**
     * A null token means Firebase sign-in failed. A non-null token is sent to the backend, and
     * GoogleLoginResponseCallback continues from there.
     */
    public static final void onFirebaseSignInResult(GoogleLoginActivity activity, String idToken) {
        Objects.requireNonNull(activity);
        if (idToken == null) {
            activity.dismissLoadingDialog();
            activity.showGenericError();
        }
        if (idToken != null) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ((LoginService) ApiClient.loginService.getValue()).loginWithGoogle(idToken).enqueue(new GoogleLoginResponseCallback(activity));
        }
    }

    /**
     * Signed-up users go to MainActivity and others go on to connect social media, each with its
     * own analytics event. Finishing keeps Back from returning here.
     */
    public static final void onLoginCompleted(GoogleLoginActivity activity) {
        activity.dismissLoadingDialog();
        if (AccountManager.INSTANCE.isSignedUp()) {
            d.j.e.o.b.a_2.a(d.j.e.c0.a_2.a).a("login", null);
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            d.j.e.o.b.a_2.a(d.j.e.c0.a_2.a).a("sign_up", null);
            ConnectSocialMediaActivity.Companion.start(activity);
        }
        activity.finish();
    }

    @Override
    public void initViews(Bundle bundle) {
        // Rebuilds the default sign-in options field by field, then adds the web client id as
        // server client id.
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.w;
        new HashSet<>();
        new HashMap<>();
        Objects.requireNonNull(defaultOptions, "null reference");
        ArrayList defaultScopes = defaultOptions.i;
        HashSet set = new HashSet<>(defaultScopes);
        boolean copiedFlag = defaultOptions.l;
        boolean copiedSecondFlag = defaultOptions.m;
        String serverClientId = defaultOptions.n;
        Account account = defaultOptions.j;
        String copiedText = defaultOptions.o;
        Map<Integer, d.j.b.d.b.a.e.c.a_2> extensions = GoogleSignInOptions.g0(defaultOptions.p);
        String copiedSecondText = defaultOptions.q;
        String string = getString(R.string.default_web_client_id);
        d.j.b.d.c.a_2.e(string);
        // Fails if the defaults already carry a different server client id.
        d.j.b.d.c.a_2.b(serverClientId == null || serverClientId.equals(string), "two different server client ids provided");
        set.add(GoogleSignInOptions.s);
        if (set.contains(GoogleSignInOptions.v)) {
            Scope scope = GoogleSignInOptions.u;
            if (set.contains(scope)) {
                set.remove(scope);
            }
        }
        // The set always holds s (added above), so it is never empty here and t is always added.
        if (account == null || !set.isEmpty()) {
            set.add(GoogleSignInOptions.t);
        }
        // The fourth argument is fixed to true. The other flags, the account, the extensions and
        // the texts are copied unchanged from the defaults.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions(3, new ArrayList(set), account, true, copiedFlag, copiedSecondFlag, string, copiedText, extensions, copiedSecondText);
        ArrayList<OnboardingAdapter.OnboardingItem> arrayList = new ArrayList<>();
        String string2 = getString(R.string.ob_feed_text);
        r0.r.c.j.d(string2, "getString(R.string.ob_feed_text)");
        arrayList.add(new OnboardingAdapter.OnboardingItem(R.raw.ob_feed, string2, R.color.ob_feed, R.color.black));
        String string3 = getString(R.string.ob_filter_text);
        r0.r.c.j.d(string3, "getString(R.string.ob_filter_text)");
        arrayList.add(new OnboardingAdapter.OnboardingItem(R.raw.ob_filter, string3, R.color.ob_filters, 0, 8));
        String string4 = getString(R.string.ob_schedule_text);
        r0.r.c.j.d(string4, "getString(R.string.ob_schedule_text)");
        arrayList.add(new OnboardingAdapter.OnboardingItem(R.raw.ob_schedule, string4, R.color.ob_schedule, 0, 8));
        String string5 = getString(R.string.ob_security_text);
        r0.r.c.j.d(string5, "getString(R.string.ob_security_text)");
        arrayList.add(new OnboardingAdapter.OnboardingItem(R.raw.ob_security, string5, R.color.ob_security, 0, 8));
        String string6 = getString(R.string.ob_caption_text);
        r0.r.c.j.d(string6, "getString(R.string.ob_caption_text)");
        arrayList.add(new OnboardingAdapter.OnboardingItem(R.raw.ob_caption, string6, R.color.ob_caption, 0, 8));
        OnboardingAdapter onboardingAdapter = new OnboardingAdapter(arrayList);
        this.pagerAdapter = onboardingAdapter;
        ViewPager2 viewPager2 = (ViewPager2) findCachedViewById(R.id.onboardingPager);
        viewPager2.setAdapter(onboardingAdapter);
        viewPager2.b(this.pageChangeCallback);
        IndicatorView indicatorView = (IndicatorView) findCachedViewById(R.id.indicatorView);
        indicatorView.h.e = R.color.black_20;
        indicatorView.h.f = R.color.black;
        float sliderSize = AndroidUtils.dpToPx(this, 40);
        indicatorView.h.i = sliderSize;
        indicatorView.h.j = sliderSize;
        indicatorView.h.h = AndroidUtils.dpToPx(this, 4);
        indicatorView.h.c = 2;
        indicatorView.h.b = 4;
        ViewPager2 viewPager22 = (ViewPager2) findCachedViewById(R.id.onboardingPager);
        r0.r.c.j.d(viewPager22, "onboardingPager");
        indicatorView.setupWithViewPager(viewPager22);
        AutoScrollRunnable autoScroll = new AutoScrollRunnable(this);
        this.autoScrollRunnable = autoScroll;
        // First auto-scroll runs 4000 ms (4 s) after setup.
        this.handler.postDelayed(autoScroll, 4000L);
        AccountManager accountManager = AccountManager.INSTANCE;
        // Any stored account means the user was signed in before, so they are told to log in
        // again.
        if (!AccountManager.accounts.isEmpty()) {
            AndroidUtils.showToastResource(this, R.string.re_login_message, false);
        }
        // The client is assigned before the button listener is attached, so a click never finds it
        // null.
        d.j.b.d.b.a.e.a_2 signInClient = new d.j.b.d.b.a.e.a_2(this, googleSignInOptions);
        r0.r.c.j.d(signInClient, "GoogleSignIn.getClient(this, gso)");
        this.googleSignInClient = signInClient;
        ((LinearLayout) findCachedViewById(R.id.googleSignInButton)).setOnClickListener(new GoogleSignInClickListener());
        ((TextView) findCachedViewById(R.id.privacyPolicy)).setOnClickListener(new PrivacyPolicyClickListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 123) {
            d.j.b.d.e.o.a_2 logger = m.a;
            d.j.b.d.b.a.e.b signInResult;
            // A missing intent, or one with no account, yields a failure result. The returned
            // status is used when present, otherwise the default failure status.
            if (intent == null) {
                signInResult = new d.j.b.d.b.a.e.b(null, Status.o);
            } else {
                Status status = (Status) intent.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signedInAccount = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
                if (signedInAccount == null) {
                    signInResult = new d.j.b.d.b.a.e.b(null, status == null ? Status.o : status);
                } else {
                    signInResult = new d.j.b.d.b.a.e.b(signedInAccount, Status.m);
                }
            }
            GoogleSignInAccount googleSignInAccount = signInResult.i;
            // The task succeeds only when the status reports success and an account is present.
            i<GoogleSignInAccount> task = (!signInResult.h.e0() || googleSignInAccount == null) ? v23.d(d.j.b.d.c.a_2.z(signInResult.h)) : v23.e(googleSignInAccount);
            r0.r.c.j.d(task, "task");
            try {
                // A failed task lands in the catch below, which logs the code and message and
                // clears the loading dialog.
                GoogleSignInAccount account = (GoogleSignInAccount) task.m(d.j.b.d.e.m.b.class);
                r0.r.c.j.d(account, "account");
                signInWithFirebase(account);
            } catch (d.j.b.d.e.m.b e) {
                AppLog.logError("GoogleLoginActivity", "signInResult:failed code=" + e.h.i);
                AppLog.logError("GoogleLoginActivity", "signInResult:failed message=" + e.getMessage());
                dismissLoadingDialog();
                showGenericError();
            }
        }
    }

    @Override
    public void onDestroy() {
        ((ViewPager2) findCachedViewById(R.id.onboardingPager)).f(this.pageChangeCallback);
        super.onDestroy();
    }

    /**
     * Lookups are memoised by id. A missing view stores null, so that id is looked up again on
     * every call.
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

    public final void signInWithFirebase(GoogleSignInAccount googleSignInAccount) {
        // Only the Google ID token is passed into the Firebase credential; no second token is
        // supplied.
        String idToken = googleSignInAccount.j;
        d.j.e.p.t credential = new d.j.e.p.t(idToken, null);
        r0.r.c.j.d(credential, "GoogleAuthProvider.getCr…al(account.idToken, null)");
        i<d.j.e.p.d_2> signInTask = this.firebaseAuth.getValue().a(credential);
        d.j.b.d.m.d_2 listener = new FirebaseSignInListener(googleSignInAccount);
        f0 task = (f0) signInTask;
        Objects.requireNonNull(task);
        Executor executor = d.j.b.d.m.k.a;
        int classInit = g0.a;
        u listenerEntry = new u<>(executor, listener);
        task.b_3.b(listenerEntry);
        // Binds the listener to this activity so it is released when the activity stops
        d.j.b.d.e.m.l.i lifecycleHost = LifecycleCallback.c(this);
        f0.a_2 stopCallback = lifecycleHost.C("TaskOnStopCallback", f0.a_2.class);
        if (stopCallback == null) {
            stopCallback = new f0.a_2(lifecycleHost);
        }
        synchronized (stopCallback.i) {
            // Only a weak reference is stored, so this registration alone does not keep the
            // listener entry alive.
            stopCallback.i.add(new WeakReference(listenerEntry));
        }
        task.w();
    }

    /**
     * Keeps the Google account so its ID token can be forwarded after Firebase succeeds.
     */
    public final class FirebaseSignInListener implements d.j.b.d.m.d_2<d.j.e.p.d_2> {
        public final GoogleSignInAccount account;

        public FirebaseSignInListener(GoogleSignInAccount googleSignInAccount) {
            this.account = googleSignInAccount;
        }

        @Override
        public final void a(i<d.j.e.p.d_2> task) {
            r0.r.c.j.e(task, "task");
            GoogleLoginActivity activity;
            String idToken;
            // Success needs a successful task and a non-null G() on its result. Otherwise the
            // failure is logged and null is forwarded, which shows the error.
            if (task.p()) {
                Object result = task.l();
                r0.r.c.j.d(result, "task.result");
                if (((d.j.e.p.d_2) result).G() != null) {
                    AppLog.logVerbose("GoogleLoginActivity", "signInWithCredential:success");
                    activity = GoogleLoginActivity.this;
                    idToken = this.account.j;
                } else {
                    AppLog.printLog(6, "GoogleLoginActivity", "signInWithCredential:failure", task.k());
                    activity = GoogleLoginActivity.this;
                    idToken = null;
                }
            } else {
                AppLog.printLog(6, "GoogleLoginActivity", "signInWithCredential:failure", task.k());
                activity = GoogleLoginActivity.this;
                idToken = null;
            }
            GoogleLoginActivity.onFirebaseSignInResult(activity, idToken);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_google_login;
    }
}
