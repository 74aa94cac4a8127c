/*
 * Loads the image at the activity's file path with a blocking Glide request, then either closes
 * the activity with an error or moves to the UI thread to prepare the filter list. A background
 * GenerateFiltersTask receives the loaded bitmap together with a ResultListener. Only when that
 * task reports a result are the edit layout and filter views shown, the seek bars, tabs and
 * more-options callback wired, the bitmap handed to the edit view and the progress bar hidden. An
 * error from the task finishes the activity and shows the generic error instead.
 */
package app.editimage.filter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.editimage.EditImagePostActivity;
import com.dalnera.zenroren.ui.editimage.MoreEditOptionsView;

import app.zenroren.pages.ResultListener;
import app.zenroren.pages.ThreadUtils;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the image to edit and sets up the filter and edit controls once it is ready.
 */
public final class EditImageLoader implements Runnable {

    /**
     * Activity whose views, file path and destroyed flag are read; it also receives the seek bar
     * changes and the error calls.
     */
    public final EditImagePostActivity activity;

    public EditImageLoader(EditImagePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String filePath = activity.getFilePath();
        Bitmap loadedBitmap = null;
        try {
            // Passing Integer.MIN_VALUE for both sizes asks Glide for the image at its original
            // dimensions, and get() blocks this thread until the load completes or throws.
            loadedBitmap = com.bumptech.glide.Glide.with(activity).asBitmap().load(filePath)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            // a failed load leaves the bitmap null
        }

        // Checked after the blocking load, since the activity may have been destroyed while
        // waiting; in that case the bitmap is dropped without touching any view.
        if (activity.destroyed) {
            return;
        }

        // A null bitmap here covers both a thrown exception and an empty result.
        if (loadedBitmap == null) {
            activity.finish();
            activity.showGenericError();
            return;
        }

        // Copied into a final local so the anonymous classes below can capture it.
        final Bitmap loaded = loadedBitmap;
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                EditImagePostActivity activity = EditImageLoader.this.activity;

                // Runs once filter generation finishes; until onResult the editing views stay
                // hidden and only the progress bar shows.
                ResultListener<Object> callback = new ResultListener<Object>() {

                    @Override
                    public void onResult(Object result) {
                        RelativeLayout editLayout = (RelativeLayout)
                                activity.findCachedView(R.id.editLayout);
                        Intrinsics.checkNotNullExpressionValue(editLayout, "editLayout");
                        editLayout.setVisibility(View.VISIBLE);

                        RecyclerView filtersRecyclerView = (RecyclerView)
                                activity.findCachedView(R.id.filtersRecyclerView);
                        Intrinsics.checkNotNullExpressionValue(filtersRecyclerView, "filtersRecyclerView");
                        filtersRecyclerView.setVisibility(View.VISIBLE);

                        TextView filterPackName = (TextView)
                                activity.findCachedView(R.id.filterPackName);
                        Intrinsics.checkNotNullExpressionValue(filterPackName, "filterPackName");
                        filterPackName.setVisibility(View.VISIBLE);

                        TextView changeFilterPack = (TextView)
                                activity.findCachedView(R.id.changeFilterPack);
                        Intrinsics.checkNotNullExpressionValue(changeFilterPack, "changeFilterPack");
                        changeFilterPack.setVisibility(View.VISIBLE);


                        SeekBar seekBarBrightness = (SeekBar)
                                activity.findCachedView(R.id.seekBarBrightness);
                        Intrinsics.checkNotNullExpressionValue(seekBarBrightness, "seekBarBrightness");
                        // Brightness runs from 0 to 200 and starts at 100, the middle of its
                        // range.
                        seekBarBrightness.setMax(2 * 100);
                        seekBarBrightness.setProgress(100);

                        SeekBar seekBarContrast = (SeekBar)
                                activity.findCachedView(R.id.seekBarContrast);
                        Intrinsics.checkNotNullExpressionValue(seekBarContrast, "seekBarContrast");
                        // Contrast runs from 0 to 20 and starts at its midpoint, 10.
                        seekBarContrast.setMax(2 * 10);
                        seekBarContrast.setProgress(10);

                        SeekBar seekBarSaturation = (SeekBar)
                                activity.findCachedView(R.id.seekBarSaturation);
                        Intrinsics.checkNotNullExpressionValue(seekBarSaturation, "seekBarSaturation");
                        // Saturation runs from 0 to 30 but starts at 10, one third of the way
                        // along rather than the middle.
                        seekBarSaturation.setMax(3 * 10);
                        seekBarSaturation.setProgress(10);

                        ((SeekBar) activity.findCachedView(R.id.seekBarBrightness))
                                .setOnSeekBarChangeListener(activity);
                        ((SeekBar) activity.findCachedView(R.id.seekBarContrast))
                                .setOnSeekBarChangeListener(activity);
                        ((SeekBar) activity.findCachedView(R.id.seekBarSaturation))
                                .setOnSeekBarChangeListener(activity);

                        TabLayout tabLayout = (TabLayout)
                                activity.findCachedView(R.id.tabLayout);
                        EditTabSelectedListener tabSelectedListener = new EditTabSelectedListener(activity);
                        // The selection listener is attached before the tabs are added, so
                        // selecting the first tab as it is added below is reported to it.
                        tabLayout.addOnTabSelectedListener(tabSelectedListener);

                        TabLayout.Tab filterTab = ((TabLayout) activity.findCachedView(R.id.tabLayout)).newTab();
                        filterTab.setText(activity.applyPrimarySpan(activity.getString(R.string.filter)));
                        TabLayout.Tab editTab = ((TabLayout) activity.findCachedView(R.id.tabLayout)).newTab();
                        editTab.setText(activity.applyPrimarySpan(activity.getString(R.string.edit)));
                        TabLayout.Tab moreTab = ((TabLayout) activity.findCachedView(R.id.tabLayout)).newTab();
                        moreTab.setText(activity.applyPrimarySpan(activity.getString(R.string.more)));
                        // Any existing tabs are removed before these three are added, so a
                        // repeated run does not duplicate them; the filter tab is added as the
                        // selected one.
                        List<TabLayout.Tab> tabs = java.util.Arrays.asList(filterTab, editTab, moreTab);

                        ((TabLayout) activity.findCachedView(R.id.tabLayout)).removeAllTabs();

                        ((TabLayout) activity.findCachedView(R.id.tabLayout)).addTab(
                                tabs.get(0), true);
                        ((TabLayout) activity.findCachedView(R.id.tabLayout)).addTab(
                                tabs.get(1));
                        ((TabLayout) activity.findCachedView(R.id.tabLayout)).addTab(
                                tabs.get(2));

                        ((MoreEditOptionsView) activity.findCachedView(R.id.moreEditOptions))
                                .setClickCallback(new MoreEditOptionsListener(activity));

                        // The edit view gets the loaded bitmap only after all controls are wired.
                        EditImagePostActivity.getEditImageView(activity)
                                .setOriginalBitmap(loaded);

                        ProgressBar progressBar = (ProgressBar)
                                activity.findCachedView(R.id.progressBar);
                        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                        // Hiding the progress bar comes last, after every editing view has been
                        // made visible.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed filter generation closes the editor the same way a failed image
                        // load does.
                        activity.finish();
                        activity.showGenericError();
                    }
                };
                int viewId = EditImagePostActivity.NONE;
                // Throws NullPointerException here if the activity reference is null, before any
                // view lookup.
                Objects.requireNonNull(activity);

                // Filters scroll horizontally in normal, non-reversed order.
                LinearLayoutManager filtersLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);

                RecyclerView filtersRecyclerView = (RecyclerView) activity.findCachedView(R.id.filtersRecyclerView);
                Intrinsics.checkNotNullExpressionValue(filtersRecyclerView, "filtersRecyclerView");
                filtersRecyclerView.setLayoutManager(filtersLayoutManager);

                ((RecyclerView) activity.findCachedView(R.id.filtersRecyclerView)).setHasFixedSize(true);

                // Filter generation runs off the UI thread with the loaded bitmap, and its outcome
                // goes to the callback defined above.
                ThreadUtils.runInBackground(new GenerateFiltersTask(activity, loaded, callback), true);

            }
        });
    }


}
