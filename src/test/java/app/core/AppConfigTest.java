package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.zenroren.pages.ResultListener;

import com.dalnera.zenroren.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Remote config: the fetch reports back, and each limit falls back to its default when unset. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void fetchReportsAndLimitsFallBackToDefaults() throws Exception {
        Boolean[] fetched = new Boolean[1];
        AppConfig.fetchConfig(new ResultListener<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                fetched[0] = result;
            }

            @Override
            public void onError(Throwable error) {
                fetched[0] = Boolean.FALSE;
            }
        });
        assertTrue(SignedIn.await(() -> fetched[0] != null));
        assertTrue(fetched[0]);

        // no value came from the server (0 / ""), so the app's own defaults hold
        assertEquals(3L, AppConfig.getFreeAccountsLimit());
        assertEquals(30L, AppConfig.getFreeScheduledPostLimit());
        assertEquals("example_account", AppConfig.getIgUserName());
    }
}
