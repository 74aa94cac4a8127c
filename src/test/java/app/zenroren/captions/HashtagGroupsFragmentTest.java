/*
 * Robolectric test of hashtag groups in the library: a group is refused when empty, then added,
 * edited, used in the caption and deleted. Each change is checked in the list through
 * CaptionsHashtagGroupFragmentTest.rowCount and on the server through backendGroups, which reads
 * the groups from the tag API. save fills and confirms the add/edit dialog, and chooseMenu runs an
 * item from a row's options menu.
 */
package app.zenroren.captions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.zenroren.network.models.TagsGroup;

import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.ui.plan.PlanPublishPostActivity;
import com.dalnera.zenroren.ui.plan.PlanPublishPostActivityTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class HashtagGroupsFragmentTest {

    private static List<TagsGroup> backendGroups() {
        try {
            // Any failure, including a null body, becomes an AssertionError carrying the cause.
            // With no checked exception left, this can be called inside the await conditions.
            return ApiClient.INSTANCE.getTagApi().getTags().execute().body().getTagGroups();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Fills the add/edit dialog and taps Done. */
    private static void save(String name, String tags) {
        // Assumes the add/edit dialog is the latest dialog shown.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nameEditText)).setText(name);
        ((EditText) dialog.findViewById(R.id.hashtagsEditText)).setText(tags);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
    }

    private static void chooseMenu(CaptionsHashtagGroupFragment library, int item) {
        RecyclerView list = library.requireView().findViewById(R.id.recyclerView);
        // Always opens row 0's options. It then calls the popup's click listener directly with the
        // chosen item instead of clicking a menu view.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.groupOptions).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void groupIsAddedUsedEditedAndDeleted() throws Exception {
        PlanPublishPostActivity activity = PlanPublishPostActivityTest.planScreen(PlanPublishPostActivityTest.signedIn("groups@example.com"));
        activity.findViewById(R.id.btnHashtagGroups).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        CaptionsHashtagGroupFragment library = (CaptionsHashtagGroupFragment) activity.getSupportFragmentManager().findFragmentByTag("CaptionsHashtagGroupFragment");
        SignedIn.await(() -> library.requireView().findViewById(R.id.addHashtagGroup) != null);

        library.requireView().findViewById(R.id.addHashtagGroup).performClick();
        // Spaces alone (the '#' that the field adds is deleted) are refused, not saved.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText tags = dialog.findViewById(R.id.hashtagsEditText);
        tags.setText("  ");
        tags.getText().delete(2, 3);
        ((EditText) dialog.findViewById(R.id.nameEditText)).setText("Beach");
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        // The error is set on the hashtags field itself, in the invalid_hashtags wording.
        assertEquals(activity.getString(R.string.invalid_hashtags), tags.getError().toString());
        // The trailing lone "#" is dropped, so the server stores "#sea #sand".
        save("Beach", "#sea #sand #");
        assertTrue(SignedIn.await(() -> CaptionsHashtagGroupFragmentTest.rowCount(library) == 1));
        assertEquals("#sea #sand", backendGroups().get(0).getTags());

        chooseMenu(library, R.id.menu_edit);
        save("Beach", "#sea #sun");
        assertTrue(SignedIn.await(() -> "#sea #sun".equals(backendGroups().get(0).getTags())));

        CaptionsHashtagGroupFragmentTest.tapRow(library, 0);
        // Tapping the group puts its tags into the plan screen's caption; trim ignores any
        // surrounding whitespace.
        assertEquals("#sea #sun", ((EditText) activity.findViewById(R.id.captionEditText)).getText().toString().trim());

        CaptionsHashtagGroupFragment again = CaptionsHashtagGroupFragmentTest.openLibrary(activity, R.id.btnHashtagGroups);
        chooseMenu(again, R.id.menu_delete);
        // The list is checked at once, while the server's deletion is polled.
        assertEquals(0, CaptionsHashtagGroupFragmentTest.rowCount(again));
        assertTrue(SignedIn.await(() -> backendGroups().isEmpty()));
    }
}
