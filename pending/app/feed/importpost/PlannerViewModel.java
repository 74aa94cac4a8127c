package app.feed.importpost;

import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.db.AppDb;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.data.dao.HashtagDao;
import app.data.model.PostDraft;
import k0.q.a0;
import k0.q.r;
import r0.m.f;

/**
 * Holds the planner's drafts and an unsaved-changes flag; the hashtag DAO is supplied lazily
 * through ServiceSupplier.
 */
public final class PlannerViewModel extends a0 {
  public final r<List<PostDraft>> posts = new r<>();
  public final kotlin.Lazy service = kotlin.LazyKt.lazy(ServiceSupplier.INSTANCE);
  public final r<Boolean> dirty = new r<>(Boolean.FALSE);
  public String lastQuery;
  public final ExecutorService executor = AppDb.executor;

  /**
   * A class for supplying HashtagDao lazily
   */
  private static final class ServiceSupplier extends r0.r.c.k implements r0.r.b.a_2<HashtagDao> {
    static final ServiceSupplier INSTANCE = new ServiceSupplier();

    ServiceSupplier() {
      super(0);
    }

    @Override
    public final HashtagDao b() {
      return PlannerApp.Accessors.getAppDb().hashtagDao();
    }
  }

  /**
   * Inserts the draft at index 0, so the newest draft comes first. dirty is set to true even when
   * there was no list to insert into.
   */
  public final void addPost(PostDraft instagramPosts) {
    r<List<PostDraft>> livePosts = this.posts;
    List<PostDraft> list = livePosts.d();
    if (list != null) {
      list.add(0, instagramPosts);
    } else {
      list = null;
    }
    livePosts.i(list);
    this.dirty.j(true);
  }

  /**
   * Returns false and leaves the list untouched when either lookup for from or to yields null;
   * otherwise swaps the two positions in place.
   */
  public final boolean swapPosts(int from, int to) {
    PostDraft firstPost;
    List<PostDraft> current = this.posts.d();
    if (current != null) {
      firstPost = f.g(current, from);
    } else {
      firstPost = null;
    }
    PostDraft secondPost = null;
    List<PostDraft> other = this.posts.d();
    if (other != null) {
      secondPost = f.g(other, to);
    }
    if (firstPost == null || secondPost == null) {
      return false;
    }
    List<PostDraft> list = this.posts.d();
    Collections.swap(list, from, to);
    return true;
  }

}
