package app.core;

import app.zenroren.pages.AppLog;
import app.zenroren.pages.ResultListener;

import d.j.b.d.m.i;
import d.j.e.f0.b;
import d.j.e.f0.p.g;
import d.j.e.f0.p.k;
import d.j.e.f0.p.m;

import o0.c.d0.a_2;

import r0.d_2;
import r0.r.c.j;

public final class AppConfig {
    public static final AppConfig instance = null;
    public static final d_2 remoteConfig = a_2.P(RemoteConfigInitializer.instance);

    /**
     * Fetches and then activates remote values. The callback may be null, in which case the
     * outcome is only logged.
     */
    public static final void fetchConfig(final ResultListener<Boolean> callback) {
        d.j.e.f0.f remoteConfig2 = getRemoteConfig();
        k fetchHandler = remoteConfig2.f;
        long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", k.i);
        // Fetch, then activate the fetched values
        fetchHandler.e.b().j(fetchHandler.c, new g(fetchHandler, minimumFetchInterval)).q(d.j.e.f0.d_2.a).r(remoteConfig2.b, new b(remoteConfig2)).b(new d.j.b.d.m.d_2<Boolean>() {

            @Override // d.j.b.d.m.d_2
            public final void a(i<Boolean> task) {
                j.e(task, "task");
                if (task.p()) {
                    AppLog.logDebug("AppConfig", "App config fetched successfully");
                    ResultListener resultListener = callback;
                    if (resultListener != null) {
                        // This branch runs only when task.p() returned true, so onResult always
                        // receives true.
                        resultListener.onResult(task.p());
                        return;
                    }
                    return;
                }
                AppLog.logDebug("AppConfig", "App config fetch failed");
                ResultListener resultListener2 = callback;
                if (resultListener2 != null) {
                    // A failed fetch reports task.k() through onError, and onResult is not called.
                    resultListener2.onError(task.k());
                }
            }
        });
    }

    public static final d.j.e.f0.f getRemoteConfig() {
        return (d.j.e.f0.f) remoteConfig.getValue();
    }

    public static final String getString(String key) {
        j.e(key, "key");
        String sb = getRemoteConfig().a(key);
        j.d(sb, "remoteConfig.getString(key)");
        return r0.x.e.t(sb, "\\n", "\n", false, 4);
    }

    /**
     * Looks up the active value first, then the default. A key found in neither yields 0L.
     */
    public static final long getLong(String key) {
        j.e(key, "key");
        m getter = getRemoteConfig().g;
        // Active values win over defaults
        Long activeValue = m.c(getter.c, key);
        long longValue;
        if (activeValue != null) {
            getter.a(key, m.b(getter.c));
            longValue = activeValue;
        } else {
            Long defaultValue = m.c(getter.d_5, key);
            if (defaultValue != null) {
                longValue = defaultValue;
            } else {
                m.e(key, "Long");
                // 0L also means "missing", so callers cannot tell an absent key from a configured
                // 0.
                longValue = 0L;
            }
        }
        return longValue;
    }

    /**
     * Only strings that match m.e_3 or m.f count. Anything else falls through to the default
     * value, and then to false.
     */
    public static final boolean getBoolean(String key) {
        j.e(key, "key");
        m getter = getRemoteConfig().g;
        // Active values win over defaults
        String activeValue = m.d(getter.c, key);
        if (activeValue != null) {
            if (m.e_3.matcher(activeValue).matches()) {
                getter.a(key, m.b(getter.c));
                return true;
            }
            if (m.f.matcher(activeValue).matches()) {
                getter.a(key, m.b(getter.c));
                return false;
            }
        }
        String defaultValue = m.d(getter.d_5, key);
        if (defaultValue != null) {
            if (m.e_3.matcher(defaultValue).matches()) {
                return true;
            }
            if (m.f.matcher(defaultValue).matches()) {
                return false;
            }
        }
        m.e(key, "Boolean");
        return false;
    }

    /**
     * A 0 here means absent or explicitly 0, and both give 3, so a limit of 0 is never returned.
     */
    public static final long getFreeAccountsLimit() {
        if (getLong("free_accounts_limit") == 0) {
            return 3L;
        }
        return getLong("free_accounts_limit");
    }

    /**
     * Same rule as the accounts limit: a 0 from getLong becomes 30.
     */
    public static final long getFreeScheduledPostLimit() {
        if (getLong("free_scheduled_post_limit") == 0) {
            return 30L;
        }
        return getLong("free_scheduled_post_limit");
    }

    /**
     * An empty value falls back to "example_account". A non-empty value is read a second time
     * before returning.
     */
    public static final String getIgUserName() {
        String str;
        CharSequence string = getRemoteConfig().a("igUserName");
        j.d(string, "remoteConfig.getString(IG_USER_NAME)");
        if (string.length() == 0) {
            str = "example_account";
        } else {
            str = getRemoteConfig().a("igUserName");
            j.d(str, "remoteConfig.getString(IG_USER_NAME)");
        }
        return str;
    }
}
