/*
 * Click listener that starts a request for storage permissions. It passes the activity a new
 * StoragePermissionCallback and the permission array from StoragePermissions.
 */
package app.zenroren.caption;

import android.view.View;

import app.zenroren.pages.StoragePermissions;

import com.dalnera.zenroren.ui.plan.PlanPublishPostActivity;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final PlanPublishPostActivity activity;

    public StoragePermissionClickListener(PlanPublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PlanPublishPostActivity activity = this.activity;
        // A new callback is created on every click, so each request gets its own callback bound to
        // this activity.
        StoragePermissionCallback callback = new StoragePermissionCallback(activity);
        String[] permissions = StoragePermissions.storagePermissions;
        activity.requestPermissions(callback, permissions);
    }
}
