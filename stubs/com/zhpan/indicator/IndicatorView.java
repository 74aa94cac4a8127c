// Stand-in for zhpan viewpagerindicator's IndicatorView (not served on Maven Central): one slider per page of a ViewPager2, the current page's slider checked (moving smoothly while scrolling in SMOOTH mode).
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.enums.IndicatorSlideMode;
import com.zhpan.indicator.enums.IndicatorStyle;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private int normalColor = 0xFF8C6C6D;
    private int checkedColor = 0xFF6C6D72;
    private float normalWidth = 8 * density;
    private float checkedWidth = 8 * density;
    private float gap = 8 * density;
    private int slideMode = IndicatorSlideMode.NORMAL;
    private int style = IndicatorStyle.CIRCLE;
    private int pageCount;
    private int currentPage;
    private float pageOffset;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public IndicatorView setSliderWidth(float normalWidth, float checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        return this;
    }

    public IndicatorView setSliderGap(float gap) {
        this.gap = gap;
        return this;
    }

    public IndicatorView setSlideMode(int slideMode) {
        this.slideMode = slideMode;
        return this;
    }

    public IndicatorView setIndicatorStyle(int style) {
        this.style = style;
        return this;
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        // The page count is read only here, and this stub has nothing like the library's
        // notifyDataChanged() to read it again when the adapter changes.
        pageCount = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getItemCount();
        currentPage = viewPager.getCurrentItem();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (slideMode == IndicatorSlideMode.SMOOTH) {
                    currentPage = position;
                    pageOffset = positionOffset;
                    invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Every mode other than SMOOTH behaves like NORMAL here and moves the checked
                // slider only when a page is selected, whereas the library draws its WORM, SCALE
                // and COLOR modes in their own ways.
                if (slideMode != IndicatorSlideMode.SMOOTH) {
                    currentPage = position;
                    pageOffset = 0;
                    invalidate();
                }
            }
        });
        requestLayout();
    }

    private float sliderHeight() {
        return style == IndicatorStyle.ROUND_RECT ? normalWidth / 2 : Math.max(normalWidth, checkedWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = pageCount == 0 ? 0 : (pageCount - 1) * (normalWidth + gap) + checkedWidth;
        setMeasuredDimension(resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(sliderHeight()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = sliderHeight();
        float top = (getHeight() - h) / 2;
        float radius = h / 2;
        paint.setColor(normalColor);
        for (int i = 0; i < pageCount; i++) {
            float left = getPaddingLeft() + i * (normalWidth + gap) + (i > currentPage ? checkedWidth - normalWidth : 0);
            canvas.drawRoundRect(new RectF(left, top, left + (i == currentPage ? checkedWidth : normalWidth), top + h), radius, radius, paint);
        }
        if (pageCount > 0) {
            paint.setColor(checkedColor);
            float left = getPaddingLeft() + (currentPage + pageOffset) * (normalWidth + gap);
            canvas.drawRoundRect(new RectF(left, top, left + checkedWidth, top + h), radius, radius, paint);
        }
    }
}
