/*
 * Runs one round trip through both DAOs of the database that PlannerApp builds: a scheduled post
 * is inserted, read back field by field and deleted, and a server post is stored, listed by
 * account and deleted.
 */
package com.dalnera.zenroren.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.data.model.PostResponse;
import app.data.model.ScheduledPost;
import com.dalnera.zenroren.PlannerApp;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The database as PlannerApp builds it ("planner-db", version 10 with its migrations). */
@RunWith(RobolectricTestRunner.class)
public class AppDbTest {

    /**
     * Blocks on the executor's future, so a failure inside work reaches the test as an
     * ExecutionException from get().
     */
    private static <T> T onDbThread(Callable<T> work) throws Exception {
        // Room refuses queries on the main thread, so the app runs them on its executors.
        return AppDb.writeExecutor.submit(work).get();
    }

    @Test
    public void storesReadsAndDeletesPostsAndScheduledPosts() throws Exception {
        AppDb db = PlannerApp.getAppDb();

        ScheduledPost post = new ScheduledPost("acc-1", "/media/a.jpg", "Hello #plan", ScheduledPost.MediaType.PHOTO);
        // A mutable list holding one id, used to check that the list field survives storage.
        post.crossPostingAccountIds = new ArrayList<>(List.of("acc-2"));
        long id = onDbThread(() -> db.postDao().insert(post));
        ScheduledPost read = onDbThread(() -> db.postDao().findById(id));
        assertEquals("Hello #plan", read.caption);
        assertEquals("/media/a.jpg", read.mediaUrl);
        assertEquals(ScheduledPost.MediaType.PHOTO, read.mediaType);
        assertEquals(List.of("acc-2"), read.crossPostingAccountIds);

        // A server-side post for the same account, acc-1, which is the key getDraftsByAccount
        // filters on.
        PostResponse scheduled = new PostResponse("srv-1", "acc-1", "INSTAGRAM", "scheduled", "Later", 1000L, 500L, null, new ArrayList<>());
        // The block returns null only so it fits Callable.
        onDbThread(() -> { db.draftDao().insert(scheduled); return null; });
        List<PostResponse> stored = onDbThread(() -> db.draftDao().getDraftsByAccount("acc-1"));
        assertEquals(1, stored.size());
        assertEquals("Later", stored.get(0).caption);

        // Deletion uses the row as it was read back.
        onDbThread(() -> { db.draftDao().delete(stored.get(0)); return null; });
        assertTrue(onDbThread(() -> db.draftDao().getDraftsByAccount("acc-1")).isEmpty());
        onDbThread(() -> { db.postDao().delete(read); return null; });
        // Once the row is deleted, findById returns null for its id.
        assertNull(onDbThread(() -> db.postDao().findById(id)));
    }
}
