/*
 * Turns a post's media, given as an http(s) URL or a local path, into a local file through
 * MediaFileManager and reports the result on the main thread. On success it delivers a new post
 * built from the file's absolute path. If the file is null, it calls onError with an empty
 * Throwable.
 */
package app.zenroren.pages;

import android.net.Uri;

import app.data.model.ScheduledPost;
import app.zenroren.model.FeedType;

import java.io.File;

public final class PostImageResolver implements Runnable {
    public final ResultListener callback;
    public final ScheduledPost post;

    @Override
    public final void run() {
        MediaFileManager mediaFileManager = MediaFileManager.INSTANCE;
        String filePath = this.post.mediaUrl;
        Runnable runnable;
        Uri uri;
        if (filePath.startsWith("http://") || filePath.startsWith("https://")) {
            uri = Uri.parse(filePath);
        } else {
            uri = Uri.fromFile(new File(filePath));
        }
        File file = mediaFileManager.downloadToFile(uri, FeedType.POST);
        if (file == null) {
            runnable = new Runnable() {
                @Override
                public final void run() {
                    PostImageResolver.this.callback.onError(new Throwable());
                }
            };
        } else {
            // Only accountId, caption and mediaType are passed from the source post, together with
            // the new file path.
            final ScheduledPost scheduledPost = new ScheduledPost(this.post.accountId, file.getAbsolutePath(), this.post.caption, this.post.mediaType);
            runnable = new Runnable() {
                @Override
                public final void run() {
                    PostImageResolver.this.callback.onResult(scheduledPost);
                }
            };
        }
        // The outcome runnable is chosen first and posted once, so exactly one of onResult or
        // onError fires.
        ThreadUtils.runOnMainThread(runnable);
    }

    public PostImageResolver(ScheduledPost scheduledPost, ResultListener resultListener) {
        this.post = scheduledPost;
        this.callback = resultListener;
    }
}
