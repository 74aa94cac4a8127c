/*
 * Abstract base for dialog fragments. It inflates getLayoutResId as the content view, switches to
 * a frameless full-screen style when shouldUseFullScreen returns true, and gives subclasses
 * progress dialog and error toast helpers. showLoading and dismissDialog both post to one Handler,
 * so their work runs in call order on that handler's looper thread.
 */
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseDialogFragment extends DialogFragment {
    public AlertDialog progressDialog;
    /**
     * new Handler() binds to the looper of the thread that constructs the fragment, which must
     * have a looper, normally the main thread.
     */
    public final Handler handler = new Handler();

    public abstract int getLayoutResId();

    public abstract boolean shouldUseFullScreen();

    /**
     * Empty by default. Subclasses override it for work that needs the dialog already started.
     */
    public void onDialogStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        if (shouldUseFullScreen()) {
            this.setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(this.getLayoutResId(), container, false);
    }

    /**
     * Each call replaces the reference in progressDialog, and dismissDialog acts only on the latest one.
     */
    public void showLoading(final String message) {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                BaseDialogFragment fragment = BaseDialogFragment.this;
                // getActivity() is read when the runnable runs, not when showLoading is called. A
                // previously shown dialog is not dismissed first.
                fragment.progressDialog = DialogHelper.showProgressDialog(fragment.getActivity(), message);
            }
        });
    }

    public void dismissDialog() {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // Dismisses only the latest dialog, and only if it is still showing. The reference
                // is kept afterwards.
                if (BaseDialogFragment.this.progressDialog != null) {
                    Dialog currentDialog = BaseDialogFragment.this.progressDialog;
                    if (currentDialog != null) {
                        if (currentDialog.isShowing()) {
                            AlertDialog shownDialog = BaseDialogFragment.this.progressDialog;
                            shownDialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Does nothing when getActivity() returns null.
     */
    public final void showGenericError() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            AndroidUtils.showToast(activity, this.getString(R.string.generic_error_message), true);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // onDialogStart runs after super.onStart, so subclasses override it instead of onStart.
        this.onDialogStart();
    }
}
