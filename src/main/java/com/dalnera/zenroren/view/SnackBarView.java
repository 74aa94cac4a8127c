package com.dalnera.zenroren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dalnera.zenroren.R;

/**
 * A bar with an icon, a title, a subtitle and an action. Its binding only checks that the views
 * are there.
 */
public class SnackBarView extends FrameLayout {

    public SnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View content = LayoutInflater.from(context).inflate(R.layout.view_snack_bar, this, false);
        ButterKnife.bind(this, content);
        addView(content);
    }
}
