/*
 * ButterKnife binder for SnackBarView that checks the source view holds an image view and title,
 * subtitle and action text views under the expected ids, failing fast otherwise, and keeps the
 * target only so unbind can detect a repeat call.
 */
package com.dalnera.zenroren.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalnera.zenroren.R;

import java.util.Objects;

import butterknife.internal.Utils;

public class SnackBarView_ViewBinding implements Unbinder {
    public SnackBarView_ViewBinding(SnackBarView target, View source) {
        this.target = target;
        // The views are only looked up; SnackBarView keeps no fields for them
        Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        // Throws NullPointerException when target is null, after the first lookup has already run.
        Objects.requireNonNull(target);
        Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        Utils.findRequiredViewAsType(source, R.id.actionBtn, "field 'actionBtn'", TextView.class);
    }

    private SnackBarView target;

    @Override
    public void unbind() {
        SnackBarView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
