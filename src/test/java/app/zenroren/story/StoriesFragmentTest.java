/*
 * Opens a saved group of two PNG stories from the story tab and drives its screen through three
 * changes, each confirmed in the group read back from the database. A drag swaps the two stories;
 * an edit rotates one story in the image editor, its result replaces that story's file and the old
 * file is deleted; an imported gallery image adds a third story. Native graphics mode gives real
 * bitmaps, which the rotated-width check needs. Sign-in, files, lookups and polling come from the
 * helpers of StoryGroupsFragmentTest.
 */
package app.zenroren.story;

import static app.zenroren.story.StoryGroupsFragmentTest.AppDbCalls.groups;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.DraftPost;
import app.data.model.ScheduledPost;
import app.zenroren.model.PostDraft;
import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.db.AppDb;
import com.dalnera.zenroren.ui.MainActivity;
import com.dalnera.zenroren.ui.editimage.EditImagePostActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** One story group opened from the story tab: reorder, edit a story, import more. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoriesFragmentTest {

    /**
     * File names only, in story order, so checks compare order without depending on the files
     * directory.
     */
    private static List<String> paths(DraftPost group) {
        List<String> paths = new ArrayList<>();
        for (PostDraft story : group.stories) paths.add(new File(story.filePath).getName());
        return paths;
    }

    @Test
    public void reorderEditAndImportStoriesOfAGroup() throws Exception {
        StoryGroupsFragmentTest.signIn();
        File a = StoryGroupsFragmentTest.pngFile("a.png");
        File b = StoryGroupsFragmentTest.pngFile("b.png");
        ArrayList<PostDraft> stories = new ArrayList<>(List.of(
                new PostDraft(0, a.getPath(), ScheduledPost.MediaType.PHOTO),
                new PostDraft(1, b.getPath(), ScheduledPost.MediaType.PHOTO)));
        // Stored under account ig-1, the one signIn links, so groups("ig-1") reads this group
        // back.
        DraftPost saved = new DraftPost("g-1", "ig-1", null, stories);
        AppDb.writeExecutor.submit(() -> PlannerApp.getAppDb().draftDao2().insert(saved)).get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StoryGroupsFragment tab = StoryGroupsFragmentTest.openStoryTab(activity);
        // Clicking the group opens its options sheet; choosing Add stories shows StoriesFragment
        // once the looper runs.
        tab.onStoryClick(tab.viewModel.groups.getValue().get(0));
        StoryGroupsFragmentTest.chooseOption(R.string.add_stories);
        shadowOf(Looper.getMainLooper()).idle();
        StoriesFragment fragment = (StoriesFragment) activity.getSupportFragmentManager().findFragmentByTag("StoriesFragment");

        // Reorder: drag the first story onto the second.
        RecyclerView grid = fragment.requireView().findViewById(R.id.recyclerView);
        // Measuring and laying out the grid by hand creates view holders for positions 0 and 1,
        // which onMove needs; without it findViewHolderForAdapterPosition returns null.
        grid.measure(720, 1280);
        grid.layout(0, 0, 720, 1280);
        // The drag callback is private in both the fragment and ItemTouchHelper, so it is reached
        // by reflection; renaming either field breaks this test.
        Field helperField = StoriesFragment.class.getDeclaredField("itemTouchHelper");
        helperField.setAccessible(true);
        Field callbackField = ItemTouchHelper.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) callbackField.get(helperField.get(fragment));
        // Calling onMove directly moves item 0 onto item 1 without a touch gesture.
        drag.onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(1));
        // Expected order after the swap: b.png, then a.png.
        StoryGroupsFragmentTest.waitFor(() -> paths(groups("ig-1").get(0)).equals(List.of("b.png", "a.png")));

        // Edit: the editor opens on the story, and its result replaces the story's file.
        fragment.onStoryClick(fragment.storyGroup.stories.get(1));
        // After the swap the story at index 1 is a.png, so it is the one edited and the file later
        // expected to be gone.
        StoryGroupsFragmentTest.chooseOption(R.string.edit_post);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditImagePostActivity.class.getName(), edit.getComponent().getClassName());
        EditImagePostActivity editor = Robolectric.buildActivity(EditImagePostActivity.class, edit).setup().get();
        StoryGroupsFragmentTest.waitFor(() -> EditImagePostActivity.getEditImageView(editor).getOriginalBitmap() != null);
        editor.findViewById(R.id.rotateImageOption).performClick();
        // The stories are 40 wide and 60 high, so rotating sideways makes the edited bitmap 60
        // wide, which shows the edit was applied.
        StoryGroupsFragmentTest.waitFor(() -> EditImagePostActivity.getEditImageView(editor).editedBitmap.getWidth() == 60);
        // Menu item 1 is taken as saving; the editor then finishes with the new file's path in its
        // result.
        shadowOf(editor).clickMenuItem(1);
        StoryGroupsFragmentTest.waitFor(editor::isFinishing);
        String edited = shadowOf(editor).getResultIntent().getStringExtra("file_path");
        // The editor's result is handed back to the main activity as RESULT_OK for the same
        // intent, which is how the fragment learns of the edit.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // Position 1 now holds the edited file's name, so the edit replaced a.png in place rather
        // than appending.
        StoryGroupsFragmentTest.waitFor(() -> paths(groups("ig-1").get(0)).equals(List.of("b.png", new File(edited).getName())));
        assertFalse(a.exists());

        // Import: picked media join the open group.
        StoryGroupsFragmentTest.GalleryProvider.file = StoryGroupsFragmentTest.pngFile("picked.png");
        Robolectric.setupContentProvider(StoryGroupsFragmentTest.GalleryProvider.class, "test.gallery");
        Uri picked = Uri.parse("content://test.gallery/2");
        // Reading the picked Uri yields the PNG's bytes, while the provider only reports its type.
        shadowOf(PlannerApp.getApp().getContentResolver()).registerInputStream(picked, new java.io.FileInputStream(StoryGroupsFragmentTest.GalleryProvider.file));
        // Delivers the pick with request code 111, the same code the create step in
        // StoryGroupsFragmentTest passes.
        fragment.onActivityResult(111, Activity.RESULT_OK, new Intent().setData(picked));
        StoryGroupsFragmentTest.waitFor(() -> groups("ig-1").get(0).stories.size() == 3);
        // The adapter holds one item more than the stories, so three stories mean four items.
        assertEquals(3, fragment.storiesAdapter.getItemCount() - 1);
    }
}
