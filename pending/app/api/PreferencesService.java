package app.api;

import app.preferences.model.UserPreferences;

import v0.k0_2;

import y0.d_2;
import y0.i0.a_2;
import y0.i0.f;
import y0.i0.o;

/**
 * Reads and replaces UserPreferences at the same userPreferences path.
 */
public interface PreferencesService {
    @f("userPreferences")
    d_2<UserPreferences> getPreferences();

    @o("userPreferences")
    d_2<k0_2> updatePreferences(@a_2 UserPreferences userPreferences);
}
