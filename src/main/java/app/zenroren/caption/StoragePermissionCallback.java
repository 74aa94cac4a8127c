package app.zenroren.caption;

import android.content.Intent;

import com.dalnera.zenroren.ui.plan.PlanPublishPostActivity;

import java.util.List;

import app.zenroren.fragment.BaseActivity;

/**
 * Once storage access is granted, lets the user pick images or videos to attach to the post. The
 * result comes back to the activity under request code 222 (several items allowed).
 */
public final class StoragePermissionCallback implements BaseActivity.PermissionCallback {
    public final PlanPublishPostActivity activity;

    public StoragePermissionCallback(PlanPublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsGranted(List<String> permissions) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        this.activity.startActivityForResult(intent, 222);
    }

    @Override
    public void onPermissionsDenied(List<String> permissions) {
    }
}
