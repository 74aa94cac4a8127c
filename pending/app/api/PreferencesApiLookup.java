package app.api;

import r0.r.c.k;

/**
 * Builds PreferencesService from ApiClient's shared retrofit, so calls pass ApiClient's
 * interceptors.
 */
public final class PreferencesApiLookup extends k implements r0.r.b.a_2<PreferencesService> {
    public static final PreferencesApiLookup INSTANCE = new PreferencesApiLookup();

    public PreferencesApiLookup() {
        super(0);
    }

    @Override
    public final PreferencesService b() {
        return (PreferencesService) ApiClient.INSTANCE.retrofit.b(PreferencesService.class);
    }
}
