/*
 * Zero-argument initializer that ApiClient's preferences lazy runs once to build the
 * PreferencesService proxy from the shared Retrofit.
 */
package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreferencesApiLookup extends Lambda<PreferencesService> implements Function0<PreferencesService> {
    public static final PreferencesApiLookup INSTANCE = new PreferencesApiLookup();

    public PreferencesApiLookup() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final PreferencesService invoke() {
        return (PreferencesService) ApiClient.INSTANCE.retrofit.create(PreferencesService.class);
    }
}
