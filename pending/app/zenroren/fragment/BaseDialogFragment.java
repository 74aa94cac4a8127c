package app.zenroren.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.zenroren.R;

import app.data.dao.AndroidUtils;
import app.zenroren.pages.DialogHelper;

import k0.b.c.g;
import k0.b.c.r;
import k0.n.b.l;
import k0.n.b.p;

/**
 * Base dialog fragment. The subclass supplies the layout and chooses full-screen styling.
 */
public abstract class BaseDialogFragment extends l {
    public g dialog;
    /**
     * A Handler with no arguments binds to the looper of the thread that constructs the fragment.
     */
    public final Handler handler = new Handler();

    public abstract int getLayoutResId();

    public abstract boolean shouldUseFullScreen();

    public void onDialogStart() {

    }

    @Override
    public void q0(Bundle savedInstanceState) {
        super.q0(savedInstanceState);
        // Read only here, so a later change in the answer has no effect on this instance.
        if (shouldUseFullScreen()) {
            this.n1(2, R.style.FullScreenDialog);
        }

    }

    @Override
    public View u0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(this.getLayoutResId(), container, false);
    }

    /**
     * Each call replaces the reference in dialog, and dismissDialog acts only on the latest one.
     */
    public void showLoading(final String message) {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                BaseDialogFragment fragment = BaseDialogFragment.this;
                fragment.dialog = DialogHelper.showProgressDialog(fragment.K(), message);
            }
        });
    }

    /**
     * Posted after any pending showLoading, so it dismisses that dialog. The reference is kept
     * after dismissal.
     */
    public void dismissDialog() {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                if (BaseDialogFragment.this.m()) {
                    Dialog currentDialog = BaseDialogFragment.this.dialog;
                    if (currentDialog != null) {
                        if (currentDialog.isShowing()) {
                            r shownDialog = BaseDialogFragment.this.dialog;
                            shownDialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Does nothing when K() returns null.
     */
    public final void showGenericError() {
        p activity = this.K();
        if (activity != null) {
            AndroidUtils.showToast(activity, this.f0(R.string.generic_error_message), true);
        }

    }

    @Override
    public void w0() {
        super.w0();
        // onDialogStart runs after super.w0, so subclasses override it instead of w0.
        this.onDialogStart();
    }
}
