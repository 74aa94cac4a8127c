/*
 * ButterKnife binder for EmptyStateView: the constructor resolves five views by id from the source
 * view and stores them in the target's public fields, and unbind drops the target and nulls each
 * of those fields so the views are no longer held.
 */
package com.dalnera.zenroren.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnera.zenroren.R;

import butterknife.internal.Utils;

public class EmptyStateView_ViewBinding implements Unbinder {
    public EmptyStateView_ViewBinding(EmptyStateView target, View source) {
        this.target = target;
        // The animationView id must resolve to a LottieAnimationView and the other ids to the
        // TextView or ImageView asked for, or the lookup throws.
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
        target.messageText = Utils.findRequiredViewAsType(source, R.id.messageText, "field 'messageText'", TextView.class);
        target.actionBtn = Utils.findRequiredViewAsType(source, R.id.actionBtn, "field 'actionBtn'", TextView.class);
        target.arrowImage = Utils.findRequiredViewAsType(source, R.id.arrowImage, "field 'arrowImage'", ImageView.class);
    }

    private EmptyStateView target;

    @Override
    public void unbind() {
        EmptyStateView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.animationView = null;
        target.titleText = null;
        target.messageText = null;
        target.actionBtn = null;
        target.arrowImage = null;
    }
}
