/*
 * Compound view that inflates view_empty_state and binds its animation, title, message, action
 * button and arrow views; their content is set from outside this class.
 */
package com.dalnera.zenroren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnera.zenroren.R;

public class EmptyStateView extends FrameLayout {
    public static final int DEFAULT_STATE = 0;

    /**
     * Public so EmptyStateView_ViewBinding can assign it directly.
     */
    @BindView(R.id.animationView) public LottieAnimationView animationView;
    @BindView(R.id.titleText) public TextView             titleText;
    @BindView(R.id.messageText) public TextView             messageText;
    @BindView(R.id.actionBtn) public TextView             actionBtn;
    @BindView(R.id.arrowImage) public ImageView            arrowImage;

    public EmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout root is added as this FrameLayout's only child after binding, so every bound
        // view lies inside it.
        View content = LayoutInflater.from(context).inflate(R.layout.view_empty_state, this, false);
        ButterKnife.bind(this, content);
        addView(content);
    }

    public interface ActionListener {
        void onClick();
    }

    public enum EmptyStateKind {
        EMPTY_FEED
    }
}
