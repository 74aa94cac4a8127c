package app.zenroren.caption;

import android.net.Uri;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.plan.PlanPublishPostActivity;

import app.data.dao.PostDao;
import app.zenroren.model.FeedType;
import app.zenroren.pages.MediaFileManager;

import java.io.File;

/**
 * Copies the media file, points the post at the copy, and stores the post. The switch is
 * changed only through runOnUiThread.
 */
public final class PublishImageTask implements Runnable {
    public final PlanPublishPostActivity activity;
    public final String filePath;

    @Override
    public final void run() {
        MediaFileManager mediaFileManager = MediaFileManager.INSTANCE;
        Uri fromFile = Uri.fromFile(new File(filePath));
        File download = mediaFileManager.downloadToFile(fromFile, FeedType.POST);
        // If the copy fails, an error is shown and the post is neither changed nor deleted.
        if (download == null) {
            activity.showGenericError();
            return;
        }
        // mediaUrl is set to the local copy before the update, so the stored record carries the
        // new path.
        activity.getPost().mediaUrl = download.getAbsolutePath();
        ((PostDao) activity.getServiceLazy().getValue()).update(activity.getPost());
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                SwitchCompat switchCompat = (SwitchMaterial) PublishImageTask.this.activity.findViewCached(R.id.autoPostSwitch);
                switchCompat.setChecked(true);
            }
        });
    }

    public PublishImageTask(PlanPublishPostActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }
}
