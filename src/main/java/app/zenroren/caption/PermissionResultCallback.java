/*
 * Reacts to a permission request for the schedule activity: when the permissions are granted it
 * starts publishing through startPublish, and when they are denied nothing happens beyond the null
 * check.
 */
package app.zenroren.caption;

import app.zenroren.fragment.BaseActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultCallback implements BaseActivity.PermissionCallback {
    public final ScheduleBaseActivity owner;

    public PermissionResultCallback(ScheduleBaseActivity scheduleBaseActivity) {
        this.owner = scheduleBaseActivity;
    }

    @Override
    public void onPermissionsDenied(List<String> list) {
        // A null list fails here with the Kotlin runtime's null-pointer error.
        Intrinsics.checkNotNullParameter(list, "permissions");
    }

    @Override
    public void onPermissionsGranted(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "permissions");
        this.owner.startPublish();
    }
}
