/*
 * Loads the given account's story groups from the DraftDao2 store and narrows them according to
 * the chosen post filter, then publishes the result to the view model's groups LiveData. The
 * branch is picked by the filter's enum ordinal. Ordinal 0 keeps every group, 1 keeps scheduled
 * groups not yet due, sorted by scheduled time, and 2 keeps scheduled groups that are due. Ordinal
 * 3 keeps groups whose postState is ADDED, and 4 keeps those in POSTED. Because it uses postValue,
 * the task can run on a background thread.
 */
package zenroren.plan;

import app.data.dao.DraftDao2;
import app.data.model.DraftPost;
import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;
import app.feed.home.FilterOption;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FilteredGroupsTask implements Runnable {
    /**
     * Source of both the store, reached through PlanViewModel.getStore, and the groups LiveData
     * that receives the result.
     */
    public final PlanViewModel viewModel;
    public final FilterOption.PostFilter filter;
    public final SocialAccount user;

    public FilteredGroupsTask(PlanViewModel planViewModel, FilterOption.PostFilter postFilter, SocialAccount socialAccount) {
        this.viewModel = planViewModel;
        this.filter = postFilter;
        this.user = socialAccount;
    }

    @Override
    public final void run() {
        Collection collection;
        // Branches depend on the declaration order of PostFilter constants, so reordering that
        // enum changes which filter each branch serves.
        int ordinal = this.filter.ordinal();
        if (ordinal == 0) {
            DraftDao2 store = PlanViewModel.getStore(this.viewModel);
            String accountId = this.user.id;
            Intrinsics.checkNotNullExpressionValue(accountId, "user.id");
            collection = store.getByAccountId(accountId);
        } else if (ordinal == 1) {
            DraftDao2 store = PlanViewModel.getStore(this.viewModel);
            String accountId = this.user.id;
            Intrinsics.checkNotNullExpressionValue(accountId, "user.id");
            Iterable<DraftPost> byAccountId = store.getByAccountId(accountId);
            ArrayList arrayList = new ArrayList();
            for (Object obj : byAccountId) {
                DraftPost draftPost = (DraftPost) obj;
                // Keeps only groups that have a schedule and whose time has not yet come.
                if (draftPost.isScheduled() && !draftPost.isDue()) {
                    arrayList.add(obj);
                }
            }
            // Only this branch is sorted: ascending scheduledTime, so scheduled times 300, 100,
            // 200 come out as 100, 200, 300.
            collection = CollectionsKt.sortedWith(arrayList, new GroupOrderComparator());
        } else if (ordinal == 2) {
            DraftDao2 store = PlanViewModel.getStore(this.viewModel);
            String accountId = this.user.id;
            Intrinsics.checkNotNullExpressionValue(accountId, "user.id");
            Iterable<DraftPost> byAccountId = store.getByAccountId(accountId);
            ArrayList dueGroups = new ArrayList();
            for (Object obj : byAccountId) {
                DraftPost draftPost = (DraftPost) obj;
                // Both conditions must hold; a due group without a schedule is excluded.
                if (draftPost.isScheduled() && draftPost.isDue()) {
                    dueGroups.add(obj);
                }
            }
            collection = dueGroups;
        } else if (ordinal == 3) {
            DraftDao2 store = PlanViewModel.getStore(this.viewModel);
            String accountId = this.user.id;
            Intrinsics.checkNotNullExpressionValue(accountId, "user.id");
            Iterable<DraftPost> byAccountId = store.getByAccountId(accountId);
            ArrayList addedGroups = new ArrayList();
            for (Object obj : byAccountId) {
                // Compared by enum identity, so a group with a null postState falls into neither
                // the ADDED nor the POSTED branch.
                if (((DraftPost) obj).postState == ScheduledPost.PostState.ADDED) {
                    addedGroups.add(obj);
                }
            }
            collection = addedGroups;
        } else if (ordinal == 4) {
            DraftDao2 store = PlanViewModel.getStore(this.viewModel);
            String accountId = this.user.id;
            Intrinsics.checkNotNullExpressionValue(accountId, "user.id");
            Iterable<DraftPost> byAccountId = store.getByAccountId(accountId);
            ArrayList postedGroups = new ArrayList();
            for (Object obj : byAccountId) {
                if (((DraftPost) obj).postState == ScheduledPost.PostState.POSTED) {
                    postedGroups.add(obj);
                }
            }
            collection = postedGroups;
        } else {
            // Any ordinal past 4 throws, so a new PostFilter constant needs its own branch here.
            throw new kotlin.NoWhenBranchMatchedException();
        }
        // A mutable copy is posted because PlanViewModel edits the held list in place when
        // swapping, updating or deleting groups.
        this.viewModel.groups.postValue(CollectionsKt.toMutableList(collection));
    }
}
