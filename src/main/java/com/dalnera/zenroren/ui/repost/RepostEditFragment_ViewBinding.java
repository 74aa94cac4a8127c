/*
 * Binds RepostEditFragment's four view fields and attaches click handlers to eight buttons in its
 * layout. Five buttons pass a sticker position, NONE included, to the fragment's adapter, and two
 * pass a dark or light theme. The add-to-feed button shows a progress dialog and hands a
 * RepostSubmitTask built on the fragment to a background thread. Each button view is kept in a
 * field so unbind can detach its listener. unbind also nulls the fragment's fields, and a second
 * call throws.
 */
package com.dalnera.zenroren.ui.repost;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.dalnera.zenroren.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import app.zenroren.pages.ThreadUtils;
import app.zenroren.repost.RepostItemSource;
import app.zenroren.repost.RepostItemSource.StickerPosition;
import app.zenroren.repost.RepostItemSource.StickerTheme;
import app.zenroren.repost.RepostSubmitTask;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RepostEditFragment_ViewBinding implements Unbinder {
    /**
     * This runs during the ButterKnife.bind call in onViewCreated, before the adapter exists, so
     * the handlers read target.adapter only when a click happens.
     */
    public RepostEditFragment_ViewBinding(final RepostEditFragment target, View source) {
        this.target = target;
        target.repostViewPager = Utils.findRequiredViewAsType(source, R.id.repostViewPager, "field 'repostViewPager'", ViewPager2.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", WormDotsIndicator.class);
        target.repostStickerPosition = Utils.findRequiredView(source, R.id.repostStickerPosition, "field 'repostStickerPosition'");
        target.repostStickerTheme = Utils.findRequiredView(source, R.id.repostStickerTheme, "field 'repostStickerTheme'");

        // The quoted method name only labels the error thrown when the view is missing.
        View view = Utils.findRequiredView(source, R.id.top_left, "method 'setStickerTopLeft'");
        this.topLeftView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a double tap is applied once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.adapter.applyOrientation(RepostItemSource.StickerPosition.LEFT_TOP);
            }
        });

        view = Utils.findRequiredView(source, R.id.top_right, "method 'setStickerTopRight'");
        this.topRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.adapter.applyOrientation(RepostItemSource.StickerPosition.RIGHT_TOP);
            }
        });

        view = Utils.findRequiredView(source, R.id.bottom_left, "method 'setStickerBottomLeft'");
        this.bottomLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.adapter.applyOrientation(RepostItemSource.StickerPosition.LEFT_BOTTOM);
            }
        });

        view = Utils.findRequiredView(source, R.id.bottom_right, "method 'setStickerBottomRight'");
        this.bottomRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.adapter.applyOrientation(StickerPosition.RIGHT_BOTTOM);
            }
        });

        // In RepostBitmapView, NONE hides the sticker and keeps it out of the exported bitmap.
        view = Utils.findRequiredView(source, R.id.none, "method 'setStickerNone'");
        this.noneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.adapter.applyOrientation(StickerPosition.NONE);
            }
        });

        // In StickerView, DARK means a black background with white text and icon, and LIGHT the
        // reverse.
        view = Utils.findRequiredView(source, R.id.dark_theme, "method 'darkTheme'");
        this.darkThemeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.adapter.applyTheme(StickerTheme.DARK);
            }
        });

        view = Utils.findRequiredView(source, R.id.light_theme, "method 'LightTheme'");
        this.lightThemeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.adapter.applyTheme(StickerTheme.LIGHT);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_add_to_feed, "method 'addToFeed'");
        this.addToFeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The dialog is shown on the click thread before the task is queued, so it appears
                // before the background work starts. The task receives the fragment itself.
                target.showProgressDialog(target.getString(R.string.repost_save_video_loading_message));
                RepostSubmitTask task = new RepostSubmitTask(target);
                ThreadUtils.runInBackground(task, true);
            }
        });
    }

    public View topLeftView;
    public View topRightView;
    public View bottomLeftView;
    public View bottomRightView;
    public View noneView;
    public View darkThemeView;
    public View lightThemeView;
    public View addToFeedView;

    private RepostEditFragment target;

    /**
     * Mirrors the constructor. The fragment's fields are nulled and each button's listener is
     * removed before its reference is dropped, so the views no longer hold the fragment through
     * their listeners.
     */
    @Override
    public void unbind() {
        RepostEditFragment target = this.target;
        // target doubles as a bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.repostViewPager = null;
        target.circleIndicator = null;
        target.repostStickerPosition = null;
        target.repostStickerTheme = null;
        topLeftView.setOnClickListener(null);
        topLeftView = null;
        topRightView.setOnClickListener(null);
        topRightView = null;
        bottomLeftView.setOnClickListener(null);
        bottomLeftView = null;
        bottomRightView.setOnClickListener(null);
        bottomRightView = null;
        noneView.setOnClickListener(null);
        noneView = null;
        darkThemeView.setOnClickListener(null);
        darkThemeView = null;
        lightThemeView.setOnClickListener(null);
        lightThemeView = null;
        addToFeedView.setOnClickListener(null);
        addToFeedView = null;
    }
}
