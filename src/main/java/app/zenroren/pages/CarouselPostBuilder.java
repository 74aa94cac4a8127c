/*
 * Builds a fresh carousel post from an existing one, with each child's media downloaded to a local
 * file, and delivers it to a ResultListener on the main thread. run may first refresh the source's
 * children from PostRepository. It then copies each child whose download succeeds and keeps that
 * child's localId. Only onResult is ever called, because children that fail to download are
 * dropped rather than reported.
 */
package app.zenroren.pages;

import android.net.Uri;

import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;
import app.zenroren.model.FeedType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public final class CarouselPostBuilder implements Runnable {
    public final SocialAccount account;
    public final ResultListener callback;
    public final ScheduledPost post;

    @Override
    public final void run() {
        // Children are reloaded only for posts synced from Instagram that carry an Instagram id,
        // on a non-Facebook account with an access token. The loaded list replaces the source
        // post's carousel items in place.
        if (this.post.getPostState() == ScheduledPost.PostState.SYNCED_FROM_INSTAGRAM && this.account.accessToken != null && this.post.instagramPostId != null && this.account.type != SocialAccount.AccountType.FACEBOOK) {
            PostRepository postRepository = PostRepository.INSTANCE;
            String instagramPostId = this.post.instagramPostId;
            String accessToken = this.account.accessToken;
            this.post.setCarouselItems(postRepository.loadChildrenPosts(instagramPostId, accessToken, this.account));
        }
        // The new post has an empty media URL and type CAROUSEL, and the caption is the only value
        // taken from the source.
        final ScheduledPost scheduledPost = new ScheduledPost(this.account.id, "", this.post.caption, ScheduledPost.MediaType.CAROUSEL);
        Iterable<ScheduledPost> iterable = this.post.carouselItems;
        Collection<ScheduledPost> children = new ArrayList<>();
        for (ScheduledPost child : iterable) {
            Uri uri;
            ScheduledPost copy;
            String next = child.mediaUrl;
            // Strings starting with http or https are parsed as URLs, and anything else, such as
            // /sdcard/a.jpg, is treated as a local file path.
            if (next.startsWith("http://") || next.startsWith("https://")) {
                uri = Uri.parse(next);
            } else {
                uri = Uri.fromFile(new File(next));
            }
            File file = MediaFileManager.INSTANCE.downloadToFile(uri, FeedType.POST);
            // A null file drops this child, so a three-item carousel with one failed download
            // yields two children.
            if (file != null) {
                // Children get a null caption, because the caption sits only on the parent.
                copy = new ScheduledPost(this.account.id, file.getPath(), null, child.mediaType);
                copy.localId = child.localId;
            } else {
                copy = null;
            }
            if (copy != null) {
                children.add(copy);
            }
        }
        scheduledPost.setCarouselItems(new java.util.ArrayList<>(children));
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                CarouselPostBuilder.this.callback.onResult(scheduledPost);
            }
        });
    }

    public CarouselPostBuilder(ScheduledPost scheduledPost, SocialAccount socialAccount, ResultListener resultListener) {
        this.post = scheduledPost;
        this.account = socialAccount;
        this.callback = resultListener;
    }
}
