/*
 * Imports a gallery image as a photo draft. Off the main thread, it asks Glide for a bitmap of
 * size by size pixels, waits for it and writes it to a feed file. Then, on the UI thread, it
 * closes the loading dialog and adds a synced photo draft with an empty caption to the view model.
 * The Glide target is cleared on every path after submit.
 */
package app.feed.importpost;

import android.graphics.Bitmap;
import android.net.Uri;

import com.dalnera.zenroren.ui.importinstapost.ImportMissingPostActivity;

import app.account2.AccountManager;
import app.data.model.PostDraft;
import app.data.model.ScheduledPost;
import app.zenroren.model.FeedType;
import app.zenroren.pages.MediaFileManager;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class LoadBitmapTask implements Runnable {
    public final ImportMissingPostActivity activity;
    public final Uri uri;
    public final int size;
    public final PostDraft.MediaKind postType;

    public LoadBitmapTask(ImportMissingPostActivity importMissingPostActivity, Uri uri, int i, PostDraft.MediaKind mediaKind) {
        this.activity = importMissingPostActivity;
        this.uri = uri;
        this.size = i;
        this.postType = mediaKind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(this.activity).asBitmap();
        request = request.load(this.uri);
        int size = this.size;
        // Both dimensions use the same value, so a size of 1080 requests 1080 by 1080.
        com.bumptech.glide.request.FutureTarget<Bitmap> target = request.submit(size, size);
        TimeUnit unit = TimeUnit.SECONDS;
        Bitmap bitmap;
        try {
            // Blocks this thread for up to 10 seconds. On a timeout or load failure the loading
            // dialog is dismissed and no draft is added.
            bitmap = target.get(10L, unit);
        } catch (Exception e) {
            // Any exception, including a timeout or an interruption, lands here.
            com.bumptech.glide.Glide.with(this.activity).clear(target);
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    LoadBitmapTask.this.activity.dismissLoadingDialog();
                }
            });
            return;
        }
        MediaFileManager mediaFileManager = MediaFileManager.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        final File file;
        try {
            // If saving throws, the finally block still clears the target and the exception leaves
            // run before the dialog is closed.
            file = mediaFileManager.saveBitmapToFeedFile(bitmap, FeedType.POST);
        } finally {
            // Clearing after saving releases the bitmap back to Glide, since the file already
            // holds its pixels.
            com.bumptech.glide.Glide.with(this.activity).clear(target);
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                LoadBitmapTask.this.activity.dismissLoadingDialog();
                ScheduledPost scheduledPost = new ScheduledPost(AccountManager.INSTANCE.getCurrentAccountId(), file.getAbsolutePath(), "", ScheduledPost.MediaType.PHOTO);
                scheduledPost.setPostState(ScheduledPost.PostState.SYNCED_FROM_INSTAGRAM);
                // Gallery images get a random UUID as the draft id, while ImportPostTask reuses
                // the media id.
                PostDraft postDraft = new PostDraft(scheduledPost.accountId, UUID.randomUUID().toString(), System.currentTimeMillis(), scheduledPost);
                // Same flags as ImportPostTask, so ImportClickListener saves this draft and the
                // screen enters import mode.
                postDraft.manualImport = true;
                postDraft.edited = true;
                postDraft.postType = LoadBitmapTask.this.postType.toString();
                ImportMissingPostActivity.requireViewModel(LoadBitmapTask.this.activity).addPost(postDraft);
            }
        });
    }
}
