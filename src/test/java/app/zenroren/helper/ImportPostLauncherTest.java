/*
 * Robolectric test of the home screen's import sheet, with three sources: the gallery, a carousel
 * and free photos. The gallery is faked by GalleryProvider for the MIME type plus PNG streams
 * registered on the shadow content resolver. Free photos come from a temp folder that the
 * replacement server is pointed at through a system property. chooseImport opens the sheet and
 * taps an entry, each picker's result is fed back through the activity's shadow, and each step is
 * checked in the feed's item count and in Room through stored.
 */
package app.zenroren.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;
import app.feed.home.SignedInUser;
import app.feed.post.PostFeedAdapter;
import app.zenroren.pages.StoragePermissions;
import backend.ReplacementServer;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.db.AppDb;
import com.dalnera.zenroren.ui.MainActivity;
import com.unsplash.pickerandroid.photopicker.presentation.UnsplashPickerActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Adding posts from the import sheet of the home screen: gallery, carousel and free-photo picks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImportPostLauncherTest {

    /** The gallery's content provider: every item is a PNG. */
    public static class GalleryProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every uri reports image/png. Queries give no cursor and writes change nothing; the bytes
         * come from the streams pickedPhotos registers.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Two photos picked in the gallery (a fresh pair of uris each call). */
    public static Intent pickedPhotos(String... names) {
        ClipData clip = null;
        for (String name : names) {
            Uri uri = Uri.parse("content://test.gallery/" + name);
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            shadowOf(PlannerApp.getApp().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
            if (clip == null) clip = ClipData.newRawUri(name, uri); else clip.addItem(new ClipData.Item(uri));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    /** Opens the import sheet with the add button and taps the entry with this label. */
    public static void chooseImport(MainActivity activity, int label) {
        // Uses the same row-by-row search as the feed's options sheet, but over the custom view's
        // sheetRecyclerView, with the list as each new holder's parent. A missing label fails the
        // test, naming the label.
        activity.findViewById(R.id.importBtn).performClick();
        MaterialDialog sheet = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = DialogCustomViewExtKt.getCustomView(sheet).findViewById(R.id.sheetRecyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            if (((TextView) holder.itemView.findViewById(R.id.itemText)).getText().toString().equals(activity.getString(label))) {
                holder.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + activity.getString(label));
    }

    static List<ScheduledPost> stored(SocialAccount account) throws Exception {
        // Runs the DAO query on AppDb.writeExecutor and blocks for its result, the same way these
        // tests write.
        return AppDb.writeExecutor.submit(() -> PlannerApp.getAppDb().postDao().findPostsByAccount(account.id)).get();
    }

    @Test
    public void galleryPhotosBecomePostsAndCarouselOrFreePhotosOneCarousel() throws Exception {
        SocialAccount account = SignedInUser.withInstagram("adder@example.com");
        // Storage permissions are granted up front. The provider is registered under test.gallery,
        // the authority of pickedPhotos' uris.
        shadowOf(PlannerApp.getApp()).grantPermissions(StoragePermissions.storagePermissions);
        Robolectric.setupContentProvider(GalleryProvider.class, "test.gallery");
        // the replacement server's free photos: a folder with a sub-folder for each photographer
        File photos = Files.createTempDirectory("photos").toFile();
        // Builds photos/a/a.png and photos/b/b.png, one 40×40 PNG per photographer folder. The
        // folder names a and b come back as the credits in the caption checked at the end.
        for (String user : new String[]{"a", "b"}) {
            new File(photos, user).mkdir();
            try (FileOutputStream out = new FileOutputStream(new File(photos, user + "/" + user + ".png"))) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.setProperty(ReplacementServer.PHOTOS, photos.getPath());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, SignedIn.launch("unsplashEnabled=true")).setup().get();
        PostFeedAdapter feed = (PostFeedAdapter) ((RecyclerView) activity.findViewById(R.id.postRecyclerView)).getAdapter();
        // Waits until the HomeFragment's first page is resumed before the add button is used.
        SignedIn.await(() -> ((app.feed.home.HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment")).getFragments().get(0).isResumed());

        // From your gallery: each picked photo is copied into its own post
        chooseImport(activity, R.string.from_your_gallery);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Hands the activity a result as if the gallery had returned photos a and b.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, pickedPhotos("a", "b"));
        assertTrue(SignedIn.await(() -> feed.getItems().size() == 2));
        List<ScheduledPost> posts = stored(account);
        assertEquals(2, posts.size());
        for (ScheduledPost post : posts) {
            assertEquals(ScheduledPost.MediaType.PHOTO, post.mediaType);
            // Each post's mediaUrl names a non-empty local file.
            assertTrue(new java.io.File(post.mediaUrl).length() > 0);
        }

        // Add a carousel: the picked photos become the children of one carousel post
        chooseImport(activity, R.string.add_carousel);
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, pickedPhotos("c", "d"));
        assertTrue(SignedIn.await(() -> feed.getItems().size() == 3));
        // The carousel is the first stored row, and its two children are photos c and d.
        ScheduledPost carousel = stored(account).get(0);
        assertEquals(ScheduledPost.MediaType.CAROUSEL, carousel.mediaType);
        assertEquals(2, carousel.carouselItems.size());

        // Free photos: both photos ticked in the picker become one carousel crediting their photographers
        chooseImport(activity, R.string.free_photos);
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker is built from the very intent the activity started. The first child of its
        // content root is the photo list, and the second child is clicked to confirm the picks.
        UnsplashPickerActivity unsplash = Robolectric.buildActivity(UnsplashPickerActivity.class, picker).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) unsplash.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) screen.getChildAt(0);
        // There are two rows, one per photographer folder; positions 0 and 1 are both selected
        // before confirming.
        assertTrue(SignedIn.await(() -> list.getCount() == 2));
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        screen.getChildAt(1).performClick();
        // The picker's own result code and intent are passed back to the main activity.
        shadowOf(activity).receiveResult(picker, shadowOf(unsplash).getResultCode(), shadowOf(unsplash).getResultIntent());
        assertTrue(SignedIn.await(() -> feed.getItems().size() == 4));
        carousel = stored(account).get(0);
        assertEquals(ScheduledPost.MediaType.CAROUSEL, carousel.mediaType);
        // The credit lists the folder names in order, each prefixed with @.
        assertEquals("Photos by @a @b on Unsplash", carousel.caption);
        assertEquals(2, carousel.carouselItems.size());
        // Runs any main-thread work still pending before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
