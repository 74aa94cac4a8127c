/*
 * Button handler for a MaterialDialog: kind 0 closes the dialog and opens
 * ImportMissingPostActivity from the given fragment, and kind 1 only closes it. Other kinds throw.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.view.View;

import com.dalnera.zenroren.ui.importinstapost.ImportMissingPostActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ImportMissingPostClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs.
    public final int kind;
    public final Object context;
    public final Object dialog;
    /**
     * Must be a Fragment for kind 0, because this fragment starts the activity and so receives its
     * result.
     */
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            } else {
                ((MaterialDialog) this.dialog).dismiss();
                return;
            }
        } else {
            ((MaterialDialog) this.dialog).dismiss();
            Fragment fragment = (Fragment) this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            // The outcome arrives in the fragment's onActivityResult with request code 1111, which
            // the handler there has to match.
            fragment.startActivityForResult(new Intent(fragment.requireActivity(), ImportMissingPostActivity.class), 1111);
            return;
        }
    }

    public ImportMissingPostClickListener(int kind, Object context, Object dialog, Object fragment) {
        this.kind = kind;
        this.context = context;
        this.dialog = dialog;
        this.fragment = fragment;
    }
}
