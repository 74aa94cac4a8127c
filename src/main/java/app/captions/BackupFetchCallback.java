/*
 * Handles the backend reply to the preferences fetch started in ScheduleManager.restoreBackup. A
 * successful reply with a body replaces the in-memory backup and writes it to local storage.
 */
package app.captions;

import app.preferences.model.UserPreferences;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BackupFetchCallback implements Callback<UserPreferences> {
    @Override
    public void onResponse(Call<UserPreferences> call, Response<UserPreferences> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // An HTTP error or an empty body leaves the locally restored backup in place.
        if (!response.isSuccessful() || response.body() == null) {
            return;
        }
        ScheduleManager scheduleManager = ScheduleManager.INSTANCE;
        UserPreferences body = response.body();
        Intrinsics.checkNotNull(body);
        // Assigned before saving because saveBackupLocally serialises whatever backup holds at
        // that moment.
        ScheduleManager.backup = body;
        scheduleManager.saveBackupLocally();
    }

    /**
     * Network failures are ignored, so the app keeps the locally restored backup.
     */
    @Override
    public void onFailure(Call<UserPreferences> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
