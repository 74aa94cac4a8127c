/*
 * Robolectric tests of the post grid on the home screen; each test signs a user in and launches
 * MainActivity. Posts are set up before launch in two ways: on the server through its schedule and
 * update APIs, and in Room through the DAO on AppDb.writeExecutor. Assertions read the
 * PostFeedAdapter's items through captions, which labels each as "TYPE:caption", and poll them
 * with SignedIn.await. chooseOption taps entries in the options sheet that a tapped cell opens.
 * The tests cover ordering, reordering and deleting, an expired Instagram token, and stopping the
 * uploads of one post.
 */
package app.feed.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.feed.home.HomeFragment;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import app.zenroren.login.LoginParams;
import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import org.robolectric.shadows.ShadowDialog;
import app.api.ApiClient;
import app.api.PostService;
import app.data.model.PostResponse;
import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;
import app.feed.home.SignedInUser;
import app.zenroren.network.models.Media;
import app.zenroren.network.models.SchedulePostBody;
import backend.ReplacementServer;
import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.db.AppDb;
import com.dalnera.zenroren.ui.MainActivity;
import app.data.model.UploadInfo;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.protocols.binary.BinaryUploadRequest;
import org.robolectric.RuntimeEnvironment;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PostFeedFragmentTest {

    static PostResponse schedule(SocialAccount account, String caption, long time) throws Exception {
        // Builds one image Media pointing at media/none.jpg on the local server and passes the
        // caption in two places of the body. The time is in epoch seconds, and the server's reply
        // body is returned.
        Media media = new Media("image", ReplacementServer.local().baseUrl() + "media/none.jpg", null, "none.jpg", null);
        SchedulePostBody body = new SchedulePostBody(account.id, "instagram", caption, time, "NONE", false, null, caption, Collections.singletonList(media));
        return ApiClient.INSTANCE.getPostApi().schedulePost(body).execute().body();
    }

    static List<String> captions(List<FeedPost<?>> items) {
        List<String> out = new ArrayList<>();
        for (FeedPost<?> item : items) {
            Object data = item.data;
            // Chooses the caption field by the runtime class of the item's data. ScheduledPost and
            // PostResponse hold it directly; anything else is cast to PostDraft and read from
            // postInfo, so data of another class throws ClassCastException. For example, a stored
            // post captioned Draft gives "POST:Draft".
            String caption = data instanceof ScheduledPost ? ((ScheduledPost) data).caption
                    : data instanceof PostResponse ? ((PostResponse) data).caption
                    : ((app.data.model.PostDraft) data).postInfo.caption;
            out.add(item.type + ":" + caption);
        }
        return out;
    }

    @Test
    public void feedShowsLocalBackendAndInstagramPosts() throws Exception {
        SocialAccount account = SignedInUser.withInstagram("feed@example.com");
        // This value is in seconds: now plus 604,800. "Done" is 30 days before that, about 23 days
        // ago, and is then marked POSTED on the server. That is why it comes back as an Instagram
        // post rather than a scheduled one.
        long inAWeek = System.currentTimeMillis() / 1000 + 7 * 24 * 3600;
        schedule(account, "Later", inAWeek);
        PostResponse done = schedule(account, "Done", inAWeek - 30 * 24 * 3600);
        done.postState = "POSTED";
        ApiClient.INSTANCE.getPostApi().updatePost(PostService.PostRequestMapper.INSTANCE.toRequest(done)).execute();
        ScheduledPost draft = new ScheduledPost(account.id, "/nowhere/draft.jpg", "Draft", ScheduledPost.MediaType.PHOTO);
        // get() blocks until the Room insert is done, so the post is stored before the activity
        // starts loading.
        AppDb.writeExecutor.submit(() -> PlannerApp.getAppDb().postDao().insert(draft)).get();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.postRecyclerView);
        PostFeedAdapter adapter = (PostFeedAdapter) grid.getAdapter();
        SignedIn.await(() -> adapter.getItems().size() == 3);
        List<FeedPost<?>> items = new ArrayList<>();
        // The items are copied into a List of FeedPost to match the type captions takes.
        for (FeedPost<?> item : adapter.getItems()) items.add(item);
        // The local post comes first, then the scheduled one, then the posted one.
        assertEquals(List.of("POST:Draft", "SCHEDULED_POST:Later", "INSTAGRAM_POST:Done"), captions(items));
    }

    /** Taps the option with this label in the sheet the feed opened, as the user would. */
    public static void chooseOption(String label) {
        // Works on the most recent dialog, which must be a MaterialDialog. Each row is bound into
        // a fresh holder with a throwaway FrameLayout parent instead of using laid-out views, and
        // its itemText is compared with the label. The first match is clicked; if no row matches,
        // the test fails.
        MaterialDialog sheet = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView.Adapter adapter = DialogListExtKt.getListAdapter(sheet);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(sheet.getContext()), 0);
            adapter.bindViewHolder(holder, i);
            if (((TextView) holder.itemView.findViewById(R.id.itemText)).getText().toString().equals(label)) {
                holder.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    @Test
    public void reorderIsStoredAndDeleteFromOptionsSheet() throws Exception {
        SocialAccount account = SignedInUser.withInstagram("order@example.com");
        for (String caption : new String[]{"First", "Second"}) {
            ScheduledPost post = new ScheduledPost(account.id, "/nowhere/" + caption + ".jpg", caption, ScheduledPost.MediaType.PHOTO);
            // Each insert finishes before the next starts. The feed then lists the newer post,
            // Second, first.
            AppDb.writeExecutor.submit(() -> PlannerApp.getAppDb().postDao().insert(post)).get();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.postRecyclerView);
        PostFeedAdapter adapter = (PostFeedAdapter) grid.getAdapter();
        SignedIn.await(() -> adapter.getItems().size() == 2);
        assertEquals(List.of("POST:Second", "POST:First"), captions(new ArrayList<>(adapter.getItems())));

        // Dragging the first cell onto the second swaps the two posts, and the new order is stored
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        PostFeedFragment feed = (PostFeedFragment) home.getFragments().get(0);
        // swapPosts(0, 1) reports true here. After showPlaceholder, the test waits until First is
        // at the top, giving [First, Second].
        assertTrue(feed.viewModel.swapPosts(0, 1));
        feed.showPlaceholder();
        SignedIn.await(() -> captions(new ArrayList<>(adapter.getItems())).get(0).equals("POST:First"));
        assertEquals(List.of("POST:First", "POST:Second"), captions(new ArrayList<>(adapter.getItems())));

        // Tapping a cell opens the options sheet; Delete removes the post from the feed and from Room
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        chooseOption(activity.getString(R.string.delete_post));
        SignedIn.await(() -> adapter.getItems().size() == 1);
        List<ScheduledPost> stored = AppDb.writeExecutor.submit(() -> PlannerApp.getAppDb().postDao().findPostsByAccount(account.id)).get();
        assertEquals(1, stored.size());
        assertEquals("First", stored.get(0).caption);
    }

    @Test
    public void expiredInstagramTokenAsksToLogInAgain() throws Exception {
        // A token the Instagram API no longer accepts
        SignedIn.user("expired@example.com", SignedIn.instagram("ig-old", "old.ig"));
        // Launching alone is enough for the feed to show a re-login MaterialDialog, which the test
        // polls for rather than expecting at once.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The positive button starts the connect screen for a result, with a LoginParams of type
        // INSTAGRAM_AUTH under the "login_params" extra.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ConnectSocialMediaActivity.class.getName(), login.getComponent().getClassName());
        LoginParams params = (LoginParams) login.getSerializableExtra("login_params");
        assertEquals(LoginParams.LoginType.INSTAGRAM_AUTH, params.loginType);
    }

    @Test
    public void stopUploadStopsOnlyThatPostsUploads() throws Exception {
        SocialAccount account = SignedInUser.withInstagram("stop@example.com");
        File big = new File(RuntimeEnvironment.getApplication().getFilesDir(), "big.jpg");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 32 << 20 is 33,554,432 bytes (32 MiB). setLength gives the file that size without
            // writing data, and the test relies on this size to keep both uploads in progress
            // until the stop.
            file.setLength(32 << 20);
        }
        ScheduledPost post = new ScheduledPost(account.id, big.getAbsolutePath(), "Uploading", ScheduledPost.MediaType.PHOTO);
        post.uploadInfo = new UploadInfo(new HashMap<>());
        UploadInfo.UploadState uploading = new UploadInfo.UploadState("uploading");
        // One file entry, keyed "0", whose two non-null states are both "uploading". This is the
        // state under which the test expects the cell's sheet to offer Stop upload.
        post.uploadInfo.fileUploadInfoMap.put("0", new UploadInfo.FileUploadInfo(uploading, null, uploading, null, null));
        // The id Room returns for the insert is kept on the post, and both upload ids below are
        // built from it.
        post.localId = AppDb.writeExecutor.submit(() -> PlannerApp.getAppDb().postDao().insert(post)).get();

        // an upload of this post and one of the post whose id is this one's followed by a 1 (as 11
        // beside 1); a server takes no bytes of either until the stop, and never answers
        List<Socket> held = new CopyOnWriteArrayList<>();
        // Port 0 takes any free port on the loopback address. The accepting thread stores every
        // connection in held and ends when the server socket closes at the end of the try, because
        // accept then throws.
        try (ServerSocket server = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try {
                    while (true) held.add(server.accept());
                } catch (Exception closed) {
                }
            }).start();
            // With localId 1, the ids are "1$$$0" and "11$$$0". The second starts with the first's
            // digits, so a stop that matched by prefix alone would also catch it.
            String other = post.localId + "1$$$0";
            for (String id : new String[]{post.localId + "$$$0", other}) {
                new BinaryUploadRequest(RuntimeEnvironment.getApplication(), "http://localhost:" + server.getLocalPort() + "/put")
                        .setFileToUpload(big.getAbsolutePath()).setMethod("PUT").setUploadID(id).startUpload();
            }
            // Both uploads have connected before the activity is launched.
            assertTrue(SignedIn.await(() -> held.size() == 2));

            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView grid = activity.findViewById(R.id.postRecyclerView);
            // Waits for the single cell to be bound, since the click needs its view holder.
            assertTrue(SignedIn.await(() -> grid.getAdapter().getItemCount() == 1 && grid.findViewHolderForAdapterPosition(0) != null));
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            chooseOption(activity.getString(R.string.stop_upload));
            // Only after the stop does the test read each connection and discard the bytes.
            // Draining lets both uploads move again, so the stopped one can end while the other
            // keeps running.
            for (Socket socket : held) {
                new Thread(() -> {
                    try (InputStream in = socket.getInputStream()) {
                        while (in.read(new byte[65536]) >= 0) { }
                    } catch (Exception closed) {
                    }
                }).start();
            }
            // The one task left must be the other post's upload.
            assertTrue(SignedIn.await(() -> UploadService.getTaskList().equals(List.of(other))));
            for (Socket socket : held) socket.close();
        }
    }
}
