/*
 * Receives the result of fetching one post to import, and does nothing on either path once the
 * activity is destroyed. An error closes the loading dialog and shows an import error alert. A
 * result is passed, with the media kind given at creation, to ImportPostTask on a background
 * thread, and that task closes the dialog after adding the draft.
 */
package app.feed.importpost;

import android.app.Activity;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.importinstapost.ImportMissingPostActivity;

import app.data.model.PostDraft;
import app.zenroren.fragment.BaseActivity;
import app.zenroren.model.MediaItem;
import app.zenroren.pages.DialogHelper;
import app.zenroren.pages.ResultListener;
import app.zenroren.pages.ThreadUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ImportCallback implements ResultListener {
    public final ImportMissingPostActivity activity;
    public final PostDraft.MediaKind postType;

    public ImportCallback(ImportMissingPostActivity importMissingPostActivity, PostDraft.MediaKind mediaKind) {
        this.activity = importMissingPostActivity;
        this.postType = mediaKind;
    }

    @Override // app.zenroren.pages.ResultListener
    public void onError(Throwable th) {
        BaseActivity baseActivity = this.activity;
        if (!baseActivity.destroyed) {
            baseActivity.dismissLoadingDialog();
            Activity host = this.activity;
            DialogHelper.showAlert(host, host.getString(R.string.error_importing_post));
        }
    }

    @Override // app.zenroren.pages.ResultListener
    public void onResult(Object obj) {
        MediaItem mediaItem = (MediaItem) obj;
        // A null result throws here instead of starting the task.
        Intrinsics.checkNotNullParameter(mediaItem, "data");
        ImportMissingPostActivity importMissingPostActivity = this.activity;
        if (!importMissingPostActivity.destroyed) {
            ThreadUtils.runInBackground(new ImportPostTask(importMissingPostActivity, mediaItem, this.postType), true);
        }
    }
}
