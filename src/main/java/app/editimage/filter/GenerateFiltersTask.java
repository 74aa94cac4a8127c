package app.editimage.filter;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnera.zenroren.R;
import com.zomato.photofilters.imageprocessors.Filter;

import app.zenroren.filterpack.FilterPacksKt;
import app.zenroren.pages.ResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the filter strip of the edit screen off the UI thread: the original image first, then the
 * image through each filter of the active filter pack, as thumbnails. The strip is filled on the UI
 * thread, where the listener, if any, is then told.
 */
public final class GenerateFiltersTask implements Runnable {
    public final EditPostBaseActivity activity;
    public final Bitmap bitmap;
    public final ResultListener listener;

    public GenerateFiltersTask(EditPostBaseActivity activity, Bitmap bitmap, ResultListener listener) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.listener = listener;
    }

    @Override
    public void run() {
        int width = 150;
        int height = Math.max(1, bitmap.getHeight() * width / Math.max(1, bitmap.getWidth()));
        Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, width, height, false);
        final List<EditImageState> states = new ArrayList<>();
        // The original has no filter, which the activity reads as "nothing to apply".
        states.add(new EditImageState(thumbnail, null));
        for (Filter filter : filtersOf(FilterPacksKt.getActivePack(), activity)) {
            states.add(new EditImageState(filter.processFilter(thumbnail.copy(Bitmap.Config.ARGB_8888, true)), filter));
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RecyclerView filtersRecyclerView = (RecyclerView) activity.findCachedView(R.id.filtersRecyclerView);
                filtersRecyclerView.setAdapter(new FilterThumbnailAdapter(states, activity));
                if (listener != null) {
                    listener.onResult(null);
                }
            }
        });
    }

    private static List<Filter> filtersOf(FilterPacksKt.FilterPack pack, Context context) {
        switch (pack) {
            case RETRO:
                return FilterPacksKt.createRetroFilters(context);
            case MONOCHROME:
                return FilterPacksKt.createMonochromeFilters(context);
            default:
                return FilterPacksKt.createFreeFilters(context);
        }
    }
}
