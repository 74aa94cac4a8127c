/*
 * Walks one story group through its life on the home screen's story tab: created from a gallery
 * pick, renamed, previewed, planned, published now and deleted, each step begun by clicking the
 * group and choosing from its options sheet. Results are checked in the fragment's view model, in
 * started intents and in the database, which AppDbCalls reads on the write executor. The static
 * helpers here are shared with StoriesFragmentTest, so their sizes, ids and lookups must suit both
 * tests.
 */
package app.zenroren.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.DraftPost;
import app.feed.home.HomeFragment;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.ui.MainActivity;
import com.dalnera.zenroren.ui.plan.PlanPublishStoryActivity;
import com.dalnera.zenroren.ui.story.PreviewStoryActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The story tab of the home screen, reached through MainActivity as a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class StoryGroupsFragmentTest {

    /** The gallery's content provider: tells the type of the picked image; its bytes come from the file. */
    public static class GalleryProvider extends ContentProvider {
        /**
         * Set by each test before use; the provider never reads it, the tests do when registering
         * the stream and comparing sizes.
         */
        static File file;
        @Override public boolean onCreate() { return true; }
        /**
         * Every Uri reports image/png, so any pick is treated as an image.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Queries return no cursor and writes change nothing; the tests depend only on the type
         * and the registered stream.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        // Wraps SignedIn.await in an assertion, so a condition that never turns true fails the
        // test rather than passing quietly.
        assertTrue(SignedIn.await(done));
    }

    static void signIn() throws Exception {
        // Links the Instagram account ig-1 to the signed-in user; every group query here and in
        // StoriesFragmentTest uses that id.
        SignedIn.user("ann@example.com", SignedIn.instagram("ig-1", "ann.ig"));
    }

    static File pngFile(String name) throws Exception {
        File file = new File(PlannerApp.getApp().getFilesDir(), name);
        // 40 wide by 60 high; StoriesFragmentTest relies on these sizes when it expects a rotated
        // width of 60.
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static StoryGroupsFragment openStoryTab(MainActivity activity) throws Exception {
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        home.requireView().findViewById(R.id.tabStory).performClick();
        // Index 1 of the home fragment's children is taken as the story tab's fragment; the cast
        // fails if the order differs.
        StoryGroupsFragment fragment = (StoryGroupsFragment) home.getFragments().get(1);
        // Waits for a resumed fragment and a loaded group list together, since callers read the
        // groups right away.
        waitFor(() -> fragment.isResumed() && fragment.viewModel.groups.getValue() != null);
        return fragment;
    }

    /** Taps the option with this label in the bottom sheet that is showing. */
    static void chooseOption(int label) {
        // The showing sheet is taken to be the latest dialog, a MaterialDialog whose options sit
        // in a RecyclerView.
        MaterialDialog sheet = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = DialogListExtKt.getRecyclerView(sheet);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Instead of relying on laid-out rows, each position is bound into a freshly created
            // holder of view type 0 and its label read from itemText.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            android.widget.TextView text = holder.itemView.findViewById(R.id.itemText);
            // Labels are compared with the string resolved through the sheet's own context; the
            // first match is clicked and ends the search.
            if (text.getText().toString().equals(sheet.getContext().getString(label))) {
                holder.itemView.performClick();
                return;
            }
        }
        // No match fails with the label's resource id in the message.
        throw new AssertionError("no option " + label);
    }

    @Test
    public void createRenamePreviewPlanPublishAndDeleteAStoryGroup() throws Exception {
        signIn();
        GalleryProvider.file = pngFile("picked.png");
        Robolectric.setupContentProvider(GalleryProvider.class, "test.gallery");
        Uri picked = Uri.parse("content://test.gallery/1");
        shadowOf(PlannerApp.getApp().getContentResolver()).registerInputStream(picked, new java.io.FileInputStream(GalleryProvider.file));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StoryGroupsFragment fragment = openStoryTab(activity);
        // The user starts with no groups, so the single group after the pick is the one created.
        assertEquals(0, fragment.viewModel.groups.getValue().size());

        // Create: the gallery picker's answer becomes a new group with a copy of the picked file.
        fragment.onActivityResult(111, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> fragment.viewModel.groups.getValue().size() == 1);
        DraftPost group = fragment.viewModel.groups.getValue().get(0);
        assertEquals(1, group.stories.size());
        // Equal byte lengths show the stored story file holds as many bytes as the picked file.
        assertEquals(GalleryProvider.file.length(), new File(group.stories.get(0).filePath).length());
        List<DraftPost> stored = AppDbCalls.groups("ig-1");
        assertEquals(1, stored.size());

        // Rename
        fragment.onStoryClick(group);
        chooseOption(R.string.add_group_name);
        // Idling lets the rename dialog show before it is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText input = DialogInputExtKt.getInputField(rename);
        input.setText("Trip");
        DialogActionExtKt.getActionButton(rename, WhichButton.POSITIVE).performClick();
        // The name is checked in the database, so the rename has been saved and not only shown.
        waitFor(() -> "Trip".equals(AppDbCalls.groups("ig-1").get(0).name));

        // Preview and plan open their screens with the group.
        fragment.onStoryClick(group);
        chooseOption(R.string.preview_stories);
        // Preview is recorded on the application's shadow while plan is recorded on the
        // activity's, so each intent is read from the shadow that holds it.
        Intent preview = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(PreviewStoryActivity.class.getName(), preview.getComponent().getClassName());
        fragment.onStoryClick(group);
        chooseOption(R.string.plan_stories);
        Intent plan = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlanPublishStoryActivity.class.getName(), plan.getComponent().getClassName());
        // The group reaches the plan screen as the serializable extra storyGroup, carrying its new
        // name.
        assertEquals("Trip", ((DraftPost) plan.getSerializableExtra("storyGroup")).name);

        // Publish now: the group is marked posted and stored so.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage permissions are granted just before this step; publishing is confirmed only
        // through the stored postState.
        fragment.onStoryClick(group);
        chooseOption(R.string.publish_now);
        waitFor(() -> AppDbCalls.groups("ig-1").get(0).postState == app.data.model.ScheduledPost.PostState.POSTED);

        // Delete after confirming.
        fragment.onStoryClick(group);
        chooseOption(R.string.delete_story_group);
        // Idles so the confirmation dialog shows; its positive button confirms the delete.
        shadowOf(Looper.getMainLooper()).idle();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // Both the view model and the database must have dropped the group.
        waitFor(() -> fragment.viewModel.groups.getValue().isEmpty() && AppDbCalls.groups("ig-1").isEmpty());
    }

    /** The story store, read on the database thread as the app does. */
    static class AppDbCalls {
        static List<DraftPost> groups(String accountId) {
            try {
                // Runs the query on AppDb's write executor and blocks on get(); failures are
                // rethrown unchecked because callers use it inside BooleanSupplier lambdas, which
                // cannot throw checked exceptions.
                return com.dalnera.zenroren.db.AppDb.writeExecutor.submit(
                        () -> PlannerApp.getAppDb().draftDao2().getByAccountId(accountId)).get();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
