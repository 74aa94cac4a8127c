/*
 * Pages through the preview URLs of one filter pack, showing each as a still image loaded with
 * Glide or as a Lottie animation loaded from the URL. getItemViewType passes the ordinal of each
 * FilterPreviewData's type to onCreateViewHolder, which picks the layout and holder class from it.
 * onBindViewHolder then chooses how to load each entry by that holder class.
 */
package app.zenroren.filterpack;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnera.zenroren.R;

import java.util.List;

import app.support.helpers.text.TextBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class FilterPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference; adapter positions index straight into it with no offset.
     */
    public final List<FilterPreviewData> previews;

    public static final class ImagePreviewViewHolder extends RecyclerView.ViewHolder {
        public ImagePreviewViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    public static final class LottiePreviewViewHolder extends RecyclerView.ViewHolder {
        public LottiePreviewViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    public FilterPreviewAdapter(List<FilterPreviewData> filterPreviewDataList) {
        Intrinsics.checkNotNullParameter(filterPreviewDataList, "filterPreviewDataList");
        this.previews = filterPreviewDataList;
    }

    @Override
    public int getItemCount() {
        return this.previews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Ordinal of the entry's ViewType. onCreateViewHolder treats 1 as the image layout and any
        // other value as the Lottie layout, so reordering the enum constants changes which layout
        // each type gets.
        return ((FilterPreviewData) this.previews.get(position)).type.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FilterPreviewData filterPreviewData = this.previews.get(position);
        // Decided by holder class: any holder that is not an ImagePreviewViewHolder is taken to
        // hold a Lottie view.
        if (holder instanceof ImagePreviewViewHolder) {
            View view = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
            // The placeholder drawable shows in the image view until the load of the entry's URL
            // completes; the finished request is then put into that same view.
            com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with((ImageView) view.findViewById(R.id.image)).load(filterPreviewData.url).placeholder(R.drawable.ic_placeholder);
            View view2 = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(view2, "holder.itemView");
            Intrinsics.checkNotNullExpressionValue(request.into((ImageView) view2.findViewById(R.id.image)), "Glide.with(holder.itemVi\u2026to(holder.itemView.image)");
            return;
        }
        // Lottie holder: the animation is fetched from the entry's URL.
        View view3 = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view3, "holder.itemView");
        ((LottieAnimationView) view3.findViewById(R.id.lottieAnimationView)).setAnimationFromUrl(filterPreviewData.url);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        FilterPackItem.ViewType imageType = FilterPackItem.ViewType.SINGLE_IMAGE;
        // Ordinal 1 selects item_image; every other ordinal selects item_lottie_animation.
        if (viewType == 1) {
            View view = TextBuilder.inflate(parent, R.layout.item_image, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            viewHolder = new ImagePreviewViewHolder(view);
        } else {
            View view2 = TextBuilder.inflate(parent, R.layout.item_lottie_animation, parent, false);
            Intrinsics.checkNotNullExpressionValue(view2, "view");
            viewHolder = new LottiePreviewViewHolder(view2);
        }
        return viewHolder;
    }
}
