/*
 * Loads the stored drafts for one account on a background thread and publishes a mutable copy
 * through the view model's posts LiveData. postValue is used because it may be called off the main
 * thread; observers then receive the list on the main thread.
 */
package app.feed.importpost;

import androidx.lifecycle.MutableLiveData;
import kotlin.collections.CollectionsKt;

import app.data.dao.HashtagDao;
import app.data.model.SocialAccount;
import kotlin.jvm.internal.Intrinsics;

public final class LoadAccountPostsTask implements Runnable {
    public final PlannerViewModel viewModel;
    public final SocialAccount account;

    public LoadAccountPostsTask(PlannerViewModel plannerViewModel, SocialAccount socialAccount) {
        this.viewModel = plannerViewModel;
        this.account = socialAccount;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlannerViewModel viewModel = this.viewModel;
        MutableLiveData posts = viewModel.posts;
        HashtagDao dao = (HashtagDao) viewModel.service.getValue();
        String accountId = this.account.id;
        Intrinsics.checkNotNullExpressionValue(accountId, "account.id");
        posts.postValue(CollectionsKt.toMutableList(dao.findByName(accountId)));
    }
}
