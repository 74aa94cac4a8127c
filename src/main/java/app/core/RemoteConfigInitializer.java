/*
 * Builds the Remote Config client for AppConfig's lazy holder. It takes the shared Firebase
 * instance, applies a one-hour minimum fetch interval and returns the client.
 */
package app.core;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoteConfigInitializer extends Lambda<FirebaseRemoteConfig> implements Function0<FirebaseRemoteConfig> {
    /**
     * Single shared instance handed to LazyKt.lazy in AppConfig.
     */
    public static final RemoteConfigInitializer instance = new RemoteConfigInitializer();

    public RemoteConfigInitializer() {
        super(0);
    }

    @Override
    public FirebaseRemoteConfig invoke() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(config, "FirebaseRemoteConfig.getInstance()");
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Minimum fetch interval in seconds
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
        config.setConfigSettingsAsync(settings);
        return config;
    }
}
