/*
 * Holds the plan screen's list of story groups and its loading, refreshing and filter flags as
 * LiveData, and persists changes through the DraftDao2 store on AppDb.writeExecutor. The store is
 * resolved lazily, through StoreProvider, on the first getStore call. Swapping, updating and
 * deleting change the held list in memory first and then queue the database write, so the list
 * changes before the write finishes. The list in groups is changed in place, so whatever posts it
 * must post a mutable list.
 */
package zenroren.plan;

import com.dalnera.zenroren.db.AppDb;

import app.data.dao.DraftDao2;
import app.data.model.DraftPost;
import app.data.model.SocialAccount;
import app.feed.home.FilterOption;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlanViewModel extends ViewModel {
    public final ExecutorService executor;
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> isRefreshing = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<FilterOption.PostFilter> filter = new MutableLiveData<>(FilterOption.PostFilter.ALL);
    public final MutableLiveData<List<DraftPost>> groups = new MutableLiveData<>();
    /**
     * kotlin.LazyKt.lazy with no mode is synchronized, so the first getStore call from any thread
     * creates the store exactly once.
     */
    public final kotlin.Lazy store$delegate = kotlin.LazyKt.lazy(StoreProvider.INSTANCE);

    public PlanViewModel() {
        this.executor = AppDb.writeExecutor;
    }

    public static final DraftDao2 getStore(PlanViewModel planViewModel) {
        return (DraftDao2) planViewModel.store$delegate.getValue();
    }

    /**
     * Returns false when either index is out of range, including when no list is held (size 0).
     */
    public final boolean swapGroups(int i, int i2) {
        List<DraftPost> groupList = this.groups.getValue();
        int size = groupList != null ? groupList.size() : 0;
        if (i < 0 || i >= size || i2 < 0 || i2 >= size) {
            return false;
        }
        DraftPost draftPost = this.groups.getValue().get(i);
        DraftPost draftPost2 = this.groups.getValue().get(i2);
        // Timestamps are swapped so each position keeps its timestamp: with a timestamp of 100 at
        // index 0 and 300 at index 2, the item moving to index 0 takes 100 and the one moving to
        // index 2 takes 300.
        long timestamp = draftPost.timestamp;
        draftPost.timestamp = draftPost2.timestamp;
        draftPost2.timestamp = timestamp;
        // The held list is reordered in place and no new value is posted here.
        Collections.swap(this.groups.getValue(), i, i2);
        this.executor.submit(new GroupSaveTask(this, draftPost));
        this.executor.submit(new GroupSaveTask(this, draftPost2));
        return true;
    }

    public final void updateGroup(DraftPost storyGroup) {
        Intrinsics.checkNotNullParameter(storyGroup, "storyGroup");
        List<DraftPost> groupList = this.groups.getValue();
        if (groupList != null) {
            // Matched with equals; if the group is not found the list is unchanged, but it is
            // still posted and the group is still saved.
            int indexOf = groupList.indexOf(storyGroup);
            if (indexOf != -1) {
                groupList.set(indexOf, storyGroup);
            }
        } else {
            groupList = null;
        }
        this.groups.postValue(groupList);
        this.executor.submit(new GroupSaveTask(this, storyGroup));
    }

    public final void deleteGroup(DraftPost storyGroup) {
        Intrinsics.checkNotNullParameter(storyGroup, "storyGroup");
        List<DraftPost> groupList = this.groups.getValue();
        if (groupList != null) {
            // Removal uses equals; the store delete below still runs even if the group was not in
            // the list.
            groupList.remove(storyGroup);
        } else {
            groupList = null;
        }
        this.groups.postValue(groupList);
        this.executor.submit(() -> getStore(this).delete(storyGroup));
    }

    public final void loadGroups(SocialAccount user) {
        Intrinsics.checkNotNullParameter(user, "user");
        // The filter reset, the flags and the read all run on the write executor, so they run one
        // after another with queued saves and deletes rather than alongside them.
        this.executor.submit(() -> {
            this.filter.postValue(FilterOption.PostFilter.ALL);
            this.isLoading.postValue(Boolean.TRUE);
            DraftDao2 store = getStore(this);
            String accountId = user.id;
            Intrinsics.checkNotNullExpressionValue(accountId, "user.id");
            List list = CollectionsKt.toMutableList(store.getByAccountId(accountId));
            this.groups.postValue(list);
            Boolean done = Boolean.FALSE;
            this.isLoading.postValue(done);
            this.isRefreshing.postValue(done);
        });
    }
}
