/*
 * Supplies the preferences service on demand. ScheduleManager wraps INSTANCE in a lazy value, so
 * invoke() first runs when apiService is first read.
 */
package app.captions;

import app.api.ApiClient;
import app.api.PreferencesService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Its invoke() returns ApiClient's shared preferences service. It backs ScheduleManager.apiService.
 */
public final class ApiServiceProvider extends Lambda<PreferencesService> implements Function0<PreferencesService> {

    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }

    @Override
    public PreferencesService invoke() {
        ApiClient apiClient = ApiClient.INSTANCE;
        // Reading this delegate triggers ApiClient's own lazy creation of the service if it has
        // not happened yet.
        return (PreferencesService) ApiClient.preferencesApi$delegate.getValue();
    }
}
