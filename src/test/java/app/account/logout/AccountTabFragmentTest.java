/*
 * Drives MainActivity's account tab under Robolectric with three connected accounts in one
 * end-to-end scenario, asserting on started intents, dialogs, toasts and AccountManager state.
 * list idles the main looper, finds the tab's RecyclerView by fragment tag and lays it out at 1080
 * by 4000 so its rows get view holders. row returns the first row of a given view type, and
 * confirm clicks the positive button of the latest MaterialDialog. The steps build on each other:
 * the removal brings the count below the limit, and the row of the account "second" serves both
 * the link and the switch.
 */
package app.account.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account2.AccountManager;
import app.data.model.SocialAccount;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.ui.MainActivity;
import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;
import com.dalnera.zenroren.ui.login.GoogleLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account tab: free account limit, remove an account, link a page, switch, get help, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabFragmentTest {

    private static RecyclerView list(MainActivity activity) {
        // Idling first runs pending fragment and adapter work, so the tab and its rows are in
        // place before the search.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("AccountTabFragment").requireView().findViewById(R.id.recyclerView);
        // A RecyclerView only binds the rows it lays out, so the fixed 4000-pixel height gives
        // room for the rows the test clicks.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static View row(RecyclerView list, int type) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scans adapter positions in order and returns the first match; a position without a
            // laid-out holder would make findViewHolderForAdapterPosition return null.
            if (list.getAdapter().getItemViewType(i) == type) return list.findViewHolderForAdapterPosition(i).itemView;
        }
        throw new AssertionError("no row of type " + type);
    }

    private static void confirm() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The click goes through the dialog's own button handler, and the idle afterwards lets the
        // work it posts run.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void limitRemoveAndLogout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user("tab@example.com", SignedIn.instagram("ig-t1", "first"), SignedIn.instagram("ig-t2", "second"), SignedIn.instagram("ig-t3", "third"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectTab(2);
        RecyclerView list = list(activity);
        // Draining the started-activity queue here means later getNextStartedActivity calls see
        // only intents caused by the test's own clicks.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the home tab opened
        }

        // three accounts is the free limit (remote config default): adding asks for a subscription
        row(list, 1).performClick();
        // With three accounts at the limit of 3, the add row (type 1) starts no screen and shows a
        // dialog instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // remove the third account: it goes from the store and the list
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.accountName);
            if (name != null && name.getText().toString().equals("third")) list.getChildAt(i).findViewById(R.id.removeAccount).performClick();
        }
        confirm();
        // Removal finishes asynchronously, so the test polls with SignedIn.await before counting
        // the two accounts left.
        assertTrue(SignedIn.await(() -> AccountManager.getAccountById("ig-t3") == null));
        assertEquals(2, AccountManager.getAccounts().size());

        // below the limit the connect screen opens to add one
        row(list(activity), 1).performClick();
        Intent connect = shadowOf(app).getNextStartedActivity();
        assertEquals(ConnectSocialMediaActivity.class.getName(), connect.getComponent().getClassName());
        shadowOf(activity).receiveResult(connect, Activity.RESULT_CANCELED, null); // the user goes back

        // link a Facebook page to an Instagram account: the connect screen in its convert mode
        View second = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.accountName);
            if (name != null && name.getText().toString().equals("second")) second = list.getChildAt(i);
        }
        // The link intent is kept and later replayed into a separately built
        // ConnectSocialMediaActivity, after the switch check on the same row.
        second.findViewById(R.id.linkFbPageButton).performClick();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(ConnectSocialMediaActivity.class.getName(), link.getComponent().getClassName());

        // tapping an account switches to it: MainActivity starts again for that account
        second.performClick();
        Intent switched = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), switched.getComponent().getClassName());
        // The switch carries the chosen account in the "user_id" extra, here the second account's
        // id.
        assertEquals("ig-t2", switched.getStringExtra("user_id"));

        // the link goes on through the Facebook sign-in stand-in: the page's Instagram business
        // account takes the second account's place
        ConnectSocialMediaActivity connectScreen = Robolectric.buildActivity(ConnectSocialMediaActivity.class, link).setup().get();
        // SignedIn.result completes the connect screen's sign-in, and await polls until the screen
        // is finishing, so its result is set.
        SignedIn.result(connectScreen);
        assertTrue(SignedIn.await(connectScreen::isFinishing));
        Intent linked = shadowOf(connectScreen).getResultIntent();
        // The connect screen's result code and intent are handed back to MainActivity under the
        // original link intent, as the framework does on return.
        shadowOf(activity).receiveResult(link, shadowOf(connectScreen).getResultCode(), linked);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.account_linked_successfully), ShadowToast.getTextOfLatestToast());
        // The old id is gone, and the account found under the returned "user_id" has type
        // FACEBOOK.
        assertNull(AccountManager.getAccountById("ig-t2"));
        assertEquals(SocialAccount.AccountType.FACEBOOK, AccountManager.getAccountById(linked.getStringExtra("user_id")).type);

        // get help: an e-mail to support whose subject carries the app's version name
        list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.titleText);
            if (title != null && title.getText().toString().equals(activity.getString(R.string.get_help))) list.getChildAt(i).performClick();
        }
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, help.getAction());
        assertEquals("[1.0] Example App Support", help.getStringExtra(Intent.EXTRA_SUBJECT));

        // log out: every account goes and the sign-in screen opens
        activity.findViewById(R.id.logoutBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        Intent login = null;
        // Logout completes asynchronously, so the loop sleeps 100 ms and idles up to 50 times,
        // about five seconds, until the sign-in screen is started.
        for (int i = 0; i < 50 && login == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            login = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(GoogleLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(AccountManager.accounts.isEmpty());
        assertFalse(AccountManager.isLoggedIn());
    }
}
