package app.captions;

import app.api.ApiClient;
import app.api.PreferencesService;

import r0.r.c.k;

/**
 * Its b() returns ApiClient's shared preferences service. It backs ScheduleManager.apiService.
 */
public final class ApiServiceProvider extends k implements r0.r.b.a_2<PreferencesService> {

    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }

    @Override
    public Object b() {
        ApiClient apiClient = ApiClient.INSTANCE;
        return (PreferencesService) ApiClient.preferencesApi.getValue();
    }
}
