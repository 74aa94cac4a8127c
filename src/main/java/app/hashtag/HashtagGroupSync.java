/*
 * Keeps the session's hashtag groups in step with the server. sync answers at once when the synced
 * flag is set; otherwise a background task runs under the singleton's lock. The task first uploads
 * groups still in the local database, a one-time step guarded by a preference, then replaces the
 * in-memory list with the server's groups. Results reach the listener on the main thread. The add
 * and update callbacks also write the shared list, and logout clears it and resets the flag.
 */
package app.hashtag;

import app.data.dao.AndroidUtils;
import app.data.dao.HashtagGroupDao;
import app.api.ApiClient;
import app.zenroren.network.models.TagGroupsResponse;
import app.zenroren.network.models.TagsGroup;
import app.zenroren.pages.AppLog;
import app.zenroren.pages.ResultListener;
import app.zenroren.pages.ThreadUtils;

import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.db.entity.HashtagGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class HashtagGroupSync {
    public static final HashtagGroupSync INSTANCE = new HashtagGroupSync();

    /**
     * The cached groups, in server order after a fetch; UpdateGroupCallback edits them by index.
     */
    public static final List<TagsGroup> groups = new ArrayList<>();
    /**
     * Resolved during class initialization, so the first use of this class accesses the app
     * database.
     */
    public static final HashtagGroupDao hashtagGroupDao;
    /**
     * True only after a successful fetch; removeAllAccounts sets it back to false.
     */
    public static final AtomicBoolean synced;

    static {
        hashtagGroupDao = PlannerApp.Accessors.getAppDb().hashtagGroupDao();
        synced = new AtomicBoolean(false);
    }

    /**
     * The listener may be null. The flag is checked without the lock, so two early calls can queue
     * two tasks; the second rechecks under the lock and just reports success.
     */
    public final void sync(ResultListener<Boolean> resultListener) {
        if (synced.get()) {
            if (resultListener != null) {
                resultListener.onResult(Boolean.TRUE);
                return;
            }
            return;
        }
        ThreadUtils.runInBackground(new HashtagGroupSyncTask(resultListener), true);
    }

    public static final class HashtagGroupSyncTask implements Runnable {
        public final ResultListener listener;

        public HashtagGroupSyncTask(ResultListener resultListener) {
            this.listener = resultListener;
        }

        @Override
        public final void run() {
            HashtagGroupSync instance = HashtagGroupSync.INSTANCE;
            // Locking the singleton stops concurrent tasks from clearing and refilling groups at
            // the same time.
            synchronized (instance) {
                try {
                    if (!HashtagGroupSync.synced.get()) {
                        // The boolean result is ignored, so a failed upload does not block the
                        // fetch; rows that failed stay local for a later pass.
                        instance.syncGroups();
                        List<TagsGroup> hashtagGroups = HashtagGroupSync.groups;
                        // The list is cleared before the fetch, so a failed fetch leaves it empty
                        // with synced still false, and the next sync retries.
                        hashtagGroups.clear();
                        try {
                            hashtagGroups.addAll(instance.fetchGroups());
                            ThreadUtils.runOnMainThread(new SuccessNotifier(1, this));
                            // The flag is set only when fetchGroups returned normally.
                            HashtagGroupSync.synced.set(true);
                        } catch (Exception e) {
                            // Variant 0 marks a failed fetch.
                            ThreadUtils.runOnMainThread(new FailureNotifier(0, e, this));
                        }
                    } else {
                        ThreadUtils.runOnMainThread(new SuccessNotifier(0, this));
                    }
                } catch (Exception e) {
                    AppLog.logDebug("HashtagGroupsDao", "Error adding group");
                    ThreadUtils.runOnMainThread(new FailureNotifier(1, e, this));
                }
            }
        }

        /**
         * Hands success to the listener on the main thread; variant 1 follows a fetch and variant
         * 0 means another task already synced, and both report TRUE.
         */
        public static final class SuccessNotifier implements Runnable {
            public final Object task;
            public final int variant;

            public SuccessNotifier(int i, Object obj) {
                this.variant = i;
                this.task = obj;
            }

            @Override
            public final void run() {
                int variant = this.variant;
                if (variant != 0) {
                    if (variant != 1) {
                        throw null;
                    }
                    ResultListener resultListener = ((HashtagGroupSyncTask) this.task).listener;
                    if (resultListener != null) {
                        resultListener.onResult(Boolean.TRUE);
                    }
                    return;
                }
                ResultListener resultListener = ((HashtagGroupSyncTask) this.task).listener;
                if (resultListener != null) {
                    resultListener.onResult(Boolean.TRUE);
                }
            }
        }

        /**
         * Hands the caught exception to the listener's onError on the main thread; the exception
         * is stored as an Object and cast back to Exception.
         */
        public static final class FailureNotifier implements Runnable {
            public final Object exception;
            public final Object task;
            public final int variant;

            public FailureNotifier(int i, Object obj, Object obj2) {
                this.variant = i;
                this.exception = obj;
                this.task = obj2;
            }

            @Override
            public final void run() {
                int variant = this.variant;
                if (variant != 0) {
                    if (variant != 1) {
                        throw null;
                    }
                    ResultListener resultListener = ((HashtagGroupSyncTask) this.task).listener;
                    if (resultListener != null) {
                        resultListener.onError((Exception) this.exception);
                    }
                    return;
                }
                ResultListener resultListener = ((HashtagGroupSyncTask) this.task).listener;
                if (resultListener != null) {
                    resultListener.onError((Exception) this.exception);
                }
            }
        }
    }

    // Uploads locally stored groups once; returns false if any upload failed.
    public final boolean syncGroups() {
        // This preference makes the upload one-time. Once a pass completes with every upload
        // successful, the flag is stored and later calls skip the loop.
        boolean groupsSynced = AndroidUtils.getBoolean2("tags_group_synced", false);
        // Starts true, so an empty local table still stores the flag on the first pass.
        boolean saved = true;
        if (!groupsSynced) {
            for (HashtagGroup group : hashtagGroupDao.getHashtagGroups()) {
                String name = group.name;
                String tags = group.tags;
                // The id is null, so the server assigns one.
                TagsGroup newGroup = new TagsGroup(null, name, tags);
                try {
                    // Blocking call on the background sync thread.
                    Response<TagsGroup> response = ApiClient.INSTANCE.getTagApi().addTags(newGroup).execute();
                    if (response.isSuccessful()) {
                        // Only rows for which response.isSuccessful() is true are deleted locally. A false
                        // result leaves the row in place and clears `saved`.
                        hashtagGroupDao.delete(group);
                    } else {
                        saved = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    saved = false;
                }
            }
            // Example: with three rows where only the second upload fails, rows one and three are
            // deleted, the flag stays unset, and the next pass uploads only row two.
            if (saved) {
                AndroidUtils.putBoolean("tags_group_synced", true);
            }
        }
        return saved;
    }

    /**
     * Any failure, whether a network error or a null body rejected by checkNotNull, becomes a
     * generic Exception; the original cause is only printed.
     */
    public final List<TagsGroup> fetchGroups() throws Exception {
        try {
            TagGroupsResponse tagGroupsResponse = (TagGroupsResponse) ApiClient.INSTANCE.getTagApi().getTags().execute().body();
            Intrinsics.checkNotNull(tagGroupsResponse);
            return tagGroupsResponse.getTagGroups();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("HTTP call failed");
        }
    }
}
