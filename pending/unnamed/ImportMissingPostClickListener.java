package unnamed;

import android.content.Intent;
import android.view.View;

import com.dalnera.zenroren.ui.importinstapost.ImportMissingPostActivity;

import d.a.a.d_2;

/**
 * Kind 0 closes the dialog and opens the import screen; kind 1 only closes the dialog. Other kinds
 * throw a NullPointerException.
 */
public final class ImportMissingPostClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs.
    public final int kind;
    public final Object context;
    public final Object dialog;
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            } else {
                ((d_2) this.dialog).dismiss();
                return;
            }
        } else {
            ((d_2) this.dialog).dismiss();
            k0.n.b.m fragment = (k0.n.b.m) this.fragment;
            r0.r.c.j.e(fragment, "fragment");
            // Started from the fragment, so the result comes back to that fragment with request
            // code 1111, which its result handling has to match.
            fragment.startActivityForResult(new Intent(fragment.U0(), ImportMissingPostActivity.class), 1111);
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
