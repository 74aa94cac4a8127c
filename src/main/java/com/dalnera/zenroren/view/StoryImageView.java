/*
 * Image view whose height is forced to twice its measured width, e.g. a measured width of 540 px
 * gives 540 by 1080, whatever height the layout asked for.
 */
package com.dalnera.zenroren.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class StoryImageView extends androidx.appcompat.widget.AppCompatImageView {

    public StoryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width * 2);
    }
}
