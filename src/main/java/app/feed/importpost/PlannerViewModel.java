/*
 * Holds a live list of post drafts and a dirty flag, and lets callers insert a draft at the front
 * or swap two drafts by position. The hashtag DAO behind service is created only on first access,
 * through a single shared supplier that asks the app database for it. The executor field reuses
 * the database's write executor. Both list operations read the current value of posts, so they
 * change nothing until a list has been set.
 */
package app.feed.importpost;

import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.db.AppDb;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.data.dao.HashtagDao;
import app.data.model.PostDraft;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import kotlin.collections.CollectionsKt;

public final class PlannerViewModel extends ViewModel {
  public final MutableLiveData<List<PostDraft>> posts = new MutableLiveData<>();
  public final kotlin.Lazy service = kotlin.LazyKt.lazy(ServiceSupplier.INSTANCE);
  public final MutableLiveData<Boolean> dirty = new MutableLiveData<>(Boolean.FALSE);
  public String lastQuery;
  public final ExecutorService executor = AppDb.writeExecutor;

  /**
   * A class for supplying HashtagDao lazily
   */
  private static final class ServiceSupplier extends kotlin.jvm.internal.Lambda<HashtagDao> implements kotlin.jvm.functions.Function0<HashtagDao> {
    /**
     * One shared instance is enough because the supplier holds no state; the Lazy calls invoke
     * once and keeps the DAO it returns.
     */
    static final ServiceSupplier INSTANCE = new ServiceSupplier();

    ServiceSupplier() {
      super(0);
    }

    @Override
    public final HashtagDao invoke() {
      return PlannerApp.Accessors.getAppDb().hashtagDao();
    }
  }

  /**
   * Inserting at index 0 puts the newest draft first. LiveData's setValue must be called on the
   * main thread, while dirty uses postValue, which may be called from any thread.
   */
  public final void addPost(PostDraft instagramPosts) {
    MutableLiveData<List<PostDraft>> livePosts = this.posts;
    List<PostDraft> list = livePosts.getValue();
    if (list != null) {
      list.add(0, instagramPosts);
    } else {
      list = null;
    }
    livePosts.setValue(list);
    this.dirty.postValue(true);
  }

  /**
   * Returns false unless both indices are in range, because getOrNull gives null for an
   * out-of-range index. For example, with three drafts, swapPosts(0, 3) finds no second post and
   * changes nothing, while swapPosts(0, 2) swaps the first and last drafts in place.
   */
  public final boolean swapPosts(int from, int to) {
    PostDraft firstPost;
    List<PostDraft> current = this.posts.getValue();
    if (current != null) {
      firstPost = CollectionsKt.getOrNull(current, from);
    } else {
      firstPost = null;
    }
    PostDraft secondPost = null;
    List<PostDraft> other = this.posts.getValue();
    if (other != null) {
      secondPost = CollectionsKt.getOrNull(other, to);
    }
    if (firstPost == null || secondPost == null) {
      return false;
    }
    List<PostDraft> list = this.posts.getValue();
    Collections.swap(list, from, to);
    return true;
  }

}
