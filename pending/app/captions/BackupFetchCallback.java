package app.captions;

import app.preferences.model.UserPreferences;

import r0.r.c.j;

import y0.a0;
import y0.f;

/**
 * A failed or bodiless response keeps the current backup. A good body replaces it and is saved
 * locally, without being uploaded again.
 */
public final class BackupFetchCallback implements f<UserPreferences> {
    @Override
    public void a(y0.d_2<UserPreferences> call, a0<UserPreferences> response) {
        j.e(call, "call");
        j.e(response, "response");
        if (!response.a() || response.b == null) {
            return;
        }
        ScheduleManager scheduleManager = ScheduleManager.INSTANCE;
        UserPreferences body = response.b;
        j.c(body);
        ScheduleManager.backup = body;
        scheduleManager.saveBackupLocally();
    }

    @Override
    public void b(y0.d_2<UserPreferences> call, Throwable t) {
        j.e(call, "call");
        j.e(t, "t");
    }
}
