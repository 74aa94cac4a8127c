/*
 * Turns one fetched media item into a draft post for the current account and adds it to the import
 * screen. Running on a background thread, it builds a scheduled post, either a single one or a
 * carousel whose children are converted one by one. It wraps that post in a draft flagged as a
 * manual, edited import, then switches to the UI thread to add the draft and close the loading
 * dialog.
 */
package app.feed.importpost;

import app.account2.AccountManager;
import app.data.model.PostDraft;
import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;
import app.zenroren.model.MediaItem;
import app.zenroren.pages.PostRepository;
import com.dalnera.zenroren.ui.importinstapost.ImportMissingPostActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ImportPostTask implements Runnable {
    public final ImportMissingPostActivity activity;
    public final MediaItem repostModel;
    public final PostDraft.MediaKind postType;

    public ImportPostTask(ImportMissingPostActivity importMissingPostActivity, MediaItem mediaItem, PostDraft.MediaKind mediaKind) {
        this.activity = importMissingPostActivity;
        this.repostModel = mediaItem;
        this.postType = mediaKind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PostRepository postRepository = PostRepository.INSTANCE;
        MediaItem mediaItem = this.repostModel;
        AccountManager accountManager = AccountManager.INSTANCE;
        SocialAccount currentAccount = AccountManager.currentAccount;
        // A null current account throws before any post is built.
        Intrinsics.checkNotNull(currentAccount);
        ScheduledPost scheduledPost = null;
        Intrinsics.checkNotNullParameter(mediaItem, "repostModel");
        Intrinsics.checkNotNullParameter(currentAccount, "user");
        // A null children field means a single item; any non-null children object, even one with
        // no items, produces a carousel.
        if ((mediaItem.children != null ? 1 : 0) == 0) {
            scheduledPost = postRepository.createPostFromRepost(mediaItem, currentAccount);
        } else {
            // The carousel shell gets an empty path and the parent's caption. Children that
            // yield no post are skipped. MediaItem keeps the caption in videoUrl (its fifth
            // constructor argument), as createPostFromRepost reads it.
            ScheduledPost scheduledPost2 = new ScheduledPost(currentAccount.id, "", mediaItem.videoUrl, ScheduledPost.MediaType.CAROUSEL);
            // The carousel shell is marked as synced from Instagram, as LoadBitmapTask does for
            // gallery photos.
            scheduledPost2.setPostState(ScheduledPost.PostState.SYNCED_FROM_INSTAGRAM);
            Iterable iterable = mediaItem.children.items;
            Intrinsics.checkNotNullExpressionValue(iterable, "repostModel.carouselImages.carouselImages");
            for (MediaItem item : (Iterable<MediaItem>) iterable) {
                PostRepository postRepository2 = PostRepository.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(item, "it");
                ScheduledPost createPostFromRepost = postRepository2.createPostFromRepost(item, currentAccount);
                if (createPostFromRepost != null) {
                    scheduledPost2.carouselItems.add(createPostFromRepost);
                }
            }
            scheduledPost = scheduledPost2;
        }
        // The draft reuses the media item's id and is stamped with the current time, which
        // ImportClickListener replaces for manual imports before saving.
        final PostDraft postDraft = new PostDraft(AccountManager.INSTANCE.getCurrentAccountId(), this.repostModel.id, System.currentTimeMillis(), scheduledPost);
        postDraft.postType = this.postType.toString();
        // manualImport makes ImportClickListener save this draft; edited turns on import mode in
        // PostsObserver and keeps this post's overlay hidden.
        postDraft.manualImport = true;
        postDraft.edited = true;
        // Adding the draft and closing the dialog both touch UI state, so they are posted to the
        // main thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ImportMissingPostActivity.requireViewModel(ImportPostTask.this.activity).addPost(postDraft);
                ImportPostTask.this.activity.dismissLoadingDialog();
            }
        });
    }
}
