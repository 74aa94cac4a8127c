/*
 * Builds a ScheduledPost from the views the repost adapter currently has attached. It returns the
 * post to the calling activity as the "post" extra with RESULT_OK, then finishes that activity.
 * One attached view yields a single post. More than one yields a CAROUSEL parent post with an
 * empty path, holding one child post per view. If any view returns no file, the progress dialog is
 * dismissed, an error is shown, and no result is set.
 */
package app.zenroren.repost;

import android.app.Activity;
import android.content.Intent;

import app.account2.AccountManager;
import app.data.model.ScheduledPost;
import app.zenroren.pages.DialogHelper;

import com.dalnera.zenroren.ui.repost.RepostEditFragment;

import java.io.File;
import java.util.ArrayList;

public final class RepostSubmitTask implements Runnable {
    public final RepostEditFragment fragment;

    public RepostSubmitTask(RepostEditFragment repostEditFragment) {
        this.fragment = repostEditFragment;
    }

    @Override
    public final void run() {
        boolean hasError = false;
        ScheduledPost newPost = null;
        // With zero attached views both branches are skipped, so the result is still sent, with a
        // null post.
        if (this.fragment.adapter.attachedLayouts.size() == 1) {
            File file = this.fragment.adapter.attachedLayouts.get(0).getFile();
            // The media type follows hasCaption(): VIDEO when it returns true, PHOTO otherwise.
            ScheduledPost.MediaType mediaType = this.fragment.adapter.attachedLayouts.get(0).getPostInfo().hasCaption() ? ScheduledPost.MediaType.VIDEO : ScheduledPost.MediaType.PHOTO;
            if (file == null) {
                hasError = true;
            } else {
                AccountManager accountManager = AccountManager.INSTANCE;
                String source = AccountManager.currentAccount.id;
                String absolutePath = file.getAbsolutePath();
                newPost = new ScheduledPost(source, absolutePath, DialogHelper.buildRepostCaption(this.fragment.postInfo), mediaType);
            }
        } else if (this.fragment.adapter.attachedLayouts.size() > 1) {
            AccountManager accountManager = AccountManager.INSTANCE;
            newPost = new ScheduledPost(AccountManager.currentAccount.id, "", DialogHelper.buildRepostCaption(this.fragment.postInfo), ScheduledPost.MediaType.CAROUSEL);
            ArrayList items = new ArrayList();
            // Children get localId values in attachedLayouts order, so with three views the ids
            // are 0, 1 and 2.
            long id = 0;
            for (RepostItemSource childLayout : this.fragment.adapter.attachedLayouts) {
                File imageFile2 = childLayout.getFile();
                ScheduledPost.MediaType mediaType2 = childLayout.getPostInfo().hasCaption() ? ScheduledPost.MediaType.VIDEO : ScheduledPost.MediaType.PHOTO;
                if (imageFile2 == null) {
                    hasError = true;
                    // Stops at the first missing file. The partial list is still set below, but
                    // the error path discards the post.
                    break;
                } else {
                    AccountManager accountManager2 = AccountManager.INSTANCE;
                    String source2 = AccountManager.currentAccount.id;
                    String absolutePath2 = imageFile2.getAbsolutePath();
                    ScheduledPost item = new ScheduledPost(source2, absolutePath2, DialogHelper.buildRepostCaption(this.fragment.postInfo), mediaType2);
                    item.localId = id;
                    items.add(item);
                    id++;
                }
            }
            newPost.setCarouselItems(items);
        }
        if (hasError) {
            this.fragment.dismissProgressDialog();
            this.fragment.showGenericError2();
            return;
        }
        Intent data = new Intent();
        data.putExtra("post", newPost);
        this.fragment.requireActivity().setResult(Activity.RESULT_OK, data);
        this.fragment.requireActivity().finish();
    }
}
