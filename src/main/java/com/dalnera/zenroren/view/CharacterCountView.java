/*
 * Counter chip that inflates item_char_count and, on each updateCount call, shows the icon for the
 * chosen CountMode, the text "count/limit" in red once over the limit, and fixed padding.
 */
package com.dalnera.zenroren.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import com.dalnera.zenroren.R;

import app.data.dao.AndroidUtils;

public class CharacterCountView extends FrameLayout {

    @BindView(R.id.imageView) public ImageView imageView;
    @BindView(R.id.textView) public TextView textView;

    public View container;

    public CharacterCountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        container = LayoutInflater.from(context).inflate(R.layout.item_char_count, this, false);
        ButterKnife.bind(this, container);

        addView(container);
    }

    /**
     * Example: count 285 with TWEET gives "285/280" in red, while 280 stays black because only
     * counts above the limit turn red. A null mode throws NullPointerException at the switch.
     */
    public void updateCount(int count, CountMode mode) {
        int maxCount = 0;
        switch (mode) {
            case TWEET:
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_twitter));
                maxCount = 280;
                break;

            case POST:
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_instagram_hollow));
                maxCount = 2200;
                break;

            case HASHTAG:
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_hashtag_hollow));
                maxCount = 30;
                break;
        }

        textView.setText(count + "/" + maxCount);
        textView.setTextColor(count > maxCount ? Color.RED : Color.BLACK);

        // Padding is 10 dp horizontally and 4 dp vertically, converted to pixels for the current
        // display and reapplied on every call.
        int padding = AndroidUtils.dpToPx(getContext(), 10);
        int verticalPadding = AndroidUtils.dpToPx(getContext(), 4);
        container.setPadding(padding, verticalPadding, padding, verticalPadding);
    }

    /**
     * Each mode fixes an icon and a limit in updateCount: TWEET 280, POST 2200, HASHTAG 30.
     */
    public enum CountMode {
        TWEET,
        POST,
        HASHTAG
    }
}
