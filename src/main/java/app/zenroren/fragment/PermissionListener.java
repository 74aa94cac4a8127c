/*
 * Dexter listener that turns a multi-permission report into a call on
 * BaseActivity.PermissionCallback. When every requested permission is granted, it passes the
 * granted permission names. If any permission is denied, it passes only the denied names, so the
 * granted ones in a mixed result are not reported. A null callback makes both outcomes no-ops.
 */
package app.zenroren.fragment;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

public final class PermissionListener implements MultiplePermissionsListener {
    public final BaseActivity.PermissionCallback callback;

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the request without showing any rationale of its own.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            BaseActivity.PermissionCallback grantedCallback = this.callback;
            if (grantedCallback != null) {
                List<PermissionGrantedResponse> responses = report.getGrantedPermissionResponses();
                // The list is presized to the response count, and names keep the report's order.
                ArrayList<String> arrayList = new ArrayList<>(responses.size());
                for (PermissionGrantedResponse response : responses) {
                    arrayList.add(response.getPermissionName());
                }
                grantedCallback.onPermissionsGranted(arrayList);
            }
        } else {
            BaseActivity.PermissionCallback deniedCallback = this.callback;
            if (deniedCallback != null) {
                // For example, requesting A and B with only B denied yields
                // onPermissionsDenied([B]).
                List<PermissionDeniedResponse> responses = report.getDeniedPermissionResponses();
                ArrayList<String> arrayList2 = new ArrayList<>(responses.size());
                for (PermissionDeniedResponse response : responses) {
                    arrayList2.add(response.getPermissionName());
                }
                deniedCallback.onPermissionsDenied(arrayList2);
            }
        }
    }

    public PermissionListener(BaseActivity.PermissionCallback callback) {
        this.callback = callback;
    }
}
