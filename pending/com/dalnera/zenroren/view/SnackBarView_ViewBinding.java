package com.dalnera.zenroren.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalnera.zenroren.R;

import java.util.Objects;

import l0.b.c;

public class SnackBarView_ViewBinding implements Unbinder {
    public SnackBarView_ViewBinding(SnackBarView target, View source) {
        // The views are only looked up; SnackBarView keeps no fields for them
        c.b(source, R.id.imageView, "field 'imageView'", ImageView.class);
        // target must be non-null even though the lookups never use it.
        Objects.requireNonNull(target);
        c.b(source, R.id.title, "field 'title'", TextView.class);
        c.b(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        c.b(source, R.id.actionBtn, "field 'actionBtn'", TextView.class);
    }
}
