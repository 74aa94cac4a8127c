/*
 * Wraps Firebase Remote Config behind static helpers. RemoteConfigInitializer builds the client
 * lazily on first use. fetchConfig pulls and activates remote values and reports through an
 * optional ResultListener, and the getters read the active values. The limit and user-name getters
 * replace a zero or empty value with a built-in fallback.
 */
package app.core;

import app.zenroren.pages.AppLog;
import app.zenroren.pages.ResultListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppConfig {
    public static final AppConfig instance = null;
    /**
     * Built on the first getRemoteConfig call. Kotlin's lazy runs the initializer once, and every
     * later call gets the same client.
     */
    public static final Lazy<FirebaseRemoteConfig> remoteConfig = LazyKt.lazy(RemoteConfigInitializer.instance);

    /**
     * callback may be null, in which case only the log line records the outcome.
     */
    public static final void fetchConfig(final ResultListener<Boolean> callback) {
        // Fetch, then activate the fetched values
        getRemoteConfig().fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {

            @Override
            public final void onComplete(Task<Boolean> task) {
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    AppLog.logDebug("AppConfig", "App config fetched successfully");
                    ResultListener resultListener = callback;
                    if (resultListener != null) {
                        // This branch runs only when the task succeeded, so onResult always
                        // receives true.
                        resultListener.onResult(task.isSuccessful());
                        return;
                    }
                    return;
                }
                AppLog.logDebug("AppConfig", "App config fetch failed");
                ResultListener resultListener2 = callback;
                if (resultListener2 != null) {
                    // A failed fetch reports the task's exception through onError, and onResult is
                    // not called.
                    resultListener2.onError(task.getException());
                }
            }
        });
    }

    public static final FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig.getValue();
    }

    public static final String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String sb = getRemoteConfig().getString(key);
        Intrinsics.checkNotNullExpressionValue(sb, "remoteConfig.getString(key)");
        // Turns each literal backslash-n pair stored in the config into a real line break. For
        // example, the stored text Hi\nthere, written with a backslash, becomes two lines.
        return sb.replace("\\n", "\n");
    }

    public static final long getLong(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Active values win over defaults
        long longValue;
        longValue = getRemoteConfig().getLong(key);
        return longValue;
    }

    /**
     * Only strings Remote Config reads as true or false count. Anything else falls through to the default
     * value, and then to false.
     */
    public static final boolean getBoolean(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Active values win over defaults
        return getRemoteConfig().getBoolean(key);
    }

    public static final long getFreeAccountsLimit() {
        // A stored 0 and a key with no value both give 3, since Remote Config returns 0 for a key
        // with no value. A stored 10 gives 10. The key is read twice.
        if (getLong("free_accounts_limit") == 0) {
            return 3L;
        }
        return getLong("free_accounts_limit");
    }

    public static final long getFreeScheduledPostLimit() {
        // Same rule as the accounts limit, with 30 as the fallback.
        if (getLong("free_scheduled_post_limit") == 0) {
            return 30L;
        }
        return getLong("free_scheduled_post_limit");
    }

    public static final String getIgUserName() {
        String str;
        CharSequence string = getRemoteConfig().getString("igUserName");
        Intrinsics.checkNotNullExpressionValue(string, "remoteConfig.getString(IG_USER_NAME)");
        // An empty value, which Remote Config returns for a missing key, falls back to the fixed
        // name. Otherwise the value is read again and returned.
        if (string.length() == 0) {
            str = "example_account";
        } else {
            str = getRemoteConfig().getString("igUserName");
            Intrinsics.checkNotNullExpressionValue(str, "remoteConfig.getString(IG_USER_NAME)");
        }
        return str;
    }
}
