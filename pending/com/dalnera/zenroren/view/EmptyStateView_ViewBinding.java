package com.dalnera.zenroren.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnera.zenroren.R;

import l0.b.c;

public class EmptyStateView_ViewBinding implements Unbinder {
    public EmptyStateView_ViewBinding(EmptyStateView target, View source) {
        target.animationView = c.b(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
        target.titleText = c.b(source, R.id.titleText, "field 'titleText'", TextView.class);
        target.messageText = c.b(source, R.id.messageText, "field 'messageText'", TextView.class);
        target.actionBtn = c.b(source, R.id.actionBtn, "field 'actionBtn'", TextView.class);
        target.arrowImage = c.b(source, R.id.arrowImage, "field 'arrowImage'", ImageView.class);
    }
}
