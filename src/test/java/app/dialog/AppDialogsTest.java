/*
 * Checks the card dialogs reached through MainActivity and AppDialogs: the rate-us card on launch,
 * then the subscription and crop cards, each found by its cardTitle text and driven by its
 * buttons. last idles the main looper and drains the started-activity queue, returning the newest
 * intent or null. card searches every shown dialog for one whose title matches a string resource.
 * The launch counter is preset, so the single MainActivity start that follows is the one that
 * shows the rate-us card.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import app.data.dao.AndroidUtils;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.ui.MainActivity;
import com.dalnera.zenroren.ui.editimage.CropImageActivity;
import com.dalnera.zenroren.ui.premium.PurchasePlanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The card dialogs: rate-us after the fifth launch (once in two days), subscription needed, crop. */
@RunWith(RobolectricTestRunner.class)
public class AppDialogsTest {

    private static Intent last(Application app) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        Intent last = null;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) last = started;
        return last;
    }

    private static Dialog card(Application app, int title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.cardTitle);
            // Dialogs without a cardTitle view are passed over by the null check, so other dialogs
            // on the shown list do not stop the search.
            if (text != null && text.getText().toString().equals(app.getString(title))) return dialog;
        }
        return null;
    }

    @Test
    public void cardsShowAndLeadOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user("cards@example.com", SignedIn.instagram("ig-cards", "carded"));
        // Setting the stored counter to 5 saves five real launches before the card can appear.
        AndroidUtils.putInt("app_launch_count", 5);

        // the sixth launch shows the rate-us card
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rate = card(app, R.string.rate_us_title);
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.cardNegativeButton).performClick();
        assertFalse(rate.isShowing());
        // not again within two days
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // A second launch right after the refusal must add no rate-us card, so counting over all
        // shown dialogs still gives exactly one.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.cardTitle) != null
                && ((TextView) d.findViewById(R.id.cardTitle)).getText().toString().equals(app.getString(R.string.rate_us_title))).count());
        // Clears the intents of both launches, so the subscription check reads only its own.
        last(app);

        AppDialogs.show(AppDialogs.DialogType.SUBSCRIPTION_NEEDED, activity, null, app.getString(R.string.free_accounts_limit_reached));
        Dialog subscription = ShadowDialog.getLatestDialog();
        assertNotSame(rate, subscription);
        subscription.findViewById(R.id.cardPositiveButton).performClick();
        assertFalse(subscription.isShowing());
        assertEquals(PurchasePlanActivity.class.getName(), last(app).getComponent().getClassName());

        AppDialogs.show(AppDialogs.DialogType.CROP_IMAGE, activity, null, Uri.parse("file:///sdcard/a.jpg"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cardPositiveButton).performClick();
        // The crop card starts CropImageActivity for a result rather than with a plain start, so
        // it is read from the for-result queue with its request code.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(203, crop.requestCode);
    }
}
