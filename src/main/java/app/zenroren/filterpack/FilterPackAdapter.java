/*
 * Feeds a RecyclerView with one card per FilterPackItem, optionally preceded by a single premium
 * card at position 0. getItemViewType tags that first slot as type 1 when hasPremiumCard is set,
 * onCreateViewHolder inflates the premium layout for type 1 and the pack layout otherwise, and
 * onBindViewHolder shifts positions back by one so pack cards read the list from index 0. Each
 * pack card gets its own FilterPreviewAdapter in a ViewPager2 for its preview URLs. Taps go out
 * through the shared FilterPackClickListener: pack cards through FilterPackItemClick, the premium
 * card through onPremiumClick.
 */
package app.zenroren.filterpack;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalnera.zenroren.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.zenroren.filterpack.FilterPackItem.ViewType;
import app.data.dao.AndroidUtils;
import app.support.helpers.text.TextBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class FilterPackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FilterPackClickListener itemClickListener;
    public final List<FilterPackItem> filterPacks;
    /**
     * Fixed at construction; getItemCount, getItemViewType and onBindViewHolder all read it, so
     * the premium slot and the position shift stay in step.
     */
    public final boolean hasPremiumCard;
    /**
     * One Random per adapter, used only for the purchase count shown on locked packs.
     */
    public final Random random;

    /**
     * Receives taps from both kinds of card; the adapter never acts on a tap itself.
     */
    public interface FilterPackClickListener {
        void onFilterPackClick(FilterPackItem filterPackItem);

        void onPremiumClick();
    }

    /**
     * Inner, not static, so each holder captures its adapter; FilterPackItemClick reaches the
     * listener through that reference.
     */
    public final class FilterPackViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the click listener of this holder
        public final FilterPackAdapter adapter = FilterPackAdapter.this;

        public FilterPackViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    /**
     * Holds the premium card, which has no data to bind, only the click listener set in
     * onBindViewHolder.
     */
    public static final class PremiumViewHolder extends RecyclerView.ViewHolder {
        public PremiumViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    /**
     * The list is stored by reference, so later changes to it show up on the next bind, but the
     * row count only refreshes after a notify call.
     */
    public FilterPackAdapter(List<FilterPackItem> filterPacks, FilterPackClickListener itemClickListener, boolean hasPremiumCard) {
        super();
        Intrinsics.checkNotNullParameter(filterPacks, "filterPacks");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.filterPacks = filterPacks;
        this.itemClickListener = itemClickListener;
        this.hasPremiumCard = hasPremiumCard;
        this.random = new Random();
    }

    @Override
    public int getItemCount() {
        // Example: 3 packs with the premium card give 4 rows, and 3 without it; an empty list with
        // the premium card still shows one row.
        return this.filterPacks.size() + (this.hasPremiumCard ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 only for position 0 while the premium card is on; every other position, and
        // position 0 without the card, is type 2.
        return (position != 0 || !this.hasPremiumCard) ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int adjustedPosition;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Branches on the holder class, not the view type, so it relies on onCreateViewHolder
        // pairing type 1 with PremiumViewHolder.
        if (holder instanceof FilterPackViewHolder) {
            if (this.hasPremiumCard) {
                // Undoes the premium slot: with the card on, position 1 reads filterPacks[0] and
                // position 3 reads filterPacks[2].
                adjustedPosition = position - 1;
            } else {
                adjustedPosition = position;
            }
            FilterPackViewHolder viewHolder = (FilterPackViewHolder) holder;
            FilterPackItem filterPack = this.filterPacks.get(adjustedPosition);
            Intrinsics.checkNotNullParameter(filterPack, "filterPack");
            View view = viewHolder.itemView;
            TextView textView = (TextView) view.findViewById(R.id.filterPackName);
            Intrinsics.checkNotNullExpressionValue(textView, "filterPackName");
            textView.setText(filterPack.name);
            TextView textView2 = (TextView) view.findViewById(R.id.filtersCount);
            Intrinsics.checkNotNullExpressionValue(textView2, "filtersCount");
            textView2.setText(view.getContext().getString(R.string.filter_count, Integer.valueOf(filterPack.count)));
            // Side length of the preview card: the result of AndroidUtils.getScreenWidth minus
            // AndroidUtils.dpToPx for 32, e.g. 1080 - 96 = 984, used for both width and height so
            // the card is square.
            int dpToPx = (AndroidUtils.getScreenWidth() - AndroidUtils.dpToPx(view.getContext(), 32)) ;
            CardView cardView = (CardView) view.findViewById(R.id.viewPagerLayout);
            Intrinsics.checkNotNullExpressionValue(cardView, "viewPagerLayout");
            cardView.setLayoutParams(new LinearLayout.LayoutParams(dpToPx, dpToPx));
            // Both branches set the button text, button background, price visibility and
            // purchase-count visibility, so a recycled holder never keeps the previous pack's
            // locked or unlocked look.
            if (filterPack.locked) {
                TextView textView3 = (TextView) view.findViewById(R.id.filterPackBtn);
                Intrinsics.checkNotNullExpressionValue(textView3, "filterPackBtn");
                textView3.setText(view.getContext().getString(R.string.buy_now));
                TextView textView4 = (TextView) view.findViewById(R.id.filterPrice);
                Intrinsics.checkNotNullExpressionValue(textView4, "filterPrice");
                textView4.setText(filterPack.priceText);
                TextView textView5 = (TextView) view.findViewById(R.id.filterPackBtn);
                Intrinsics.checkNotNullExpressionValue(textView5, "filterPackBtn");
                textView5.setBackground(androidx.core.content.ContextCompat.getDrawable(view.getContext(), R.drawable.bg_rect_rounded_accent_color));
                TextView textView6 = (TextView) view.findViewById(R.id.filterPrice);
                Intrinsics.checkNotNullExpressionValue(textView6, "filterPrice");
                textView6.setVisibility(View.VISIBLE);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.purchaseCountLayout);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "purchaseCountLayout");
                linearLayout.setVisibility(View.VISIBLE);
                TextView textView7 = (TextView) view.findViewById(R.id.purchaseCountText);
                Intrinsics.checkNotNullExpressionValue(textView7, "purchaseCountText");
                // nextInt(30) yields 0 to 29, so the shown count runs from 10 to 39 and is drawn
                // again on every bind, including when a card scrolls back into view.
                textView7.setText(view.getContext().getString(R.string.filter_purchases_count, Integer.valueOf(this.random.nextInt(30) + 10)));
            } else {
                TextView textView8 = (TextView) view.findViewById(R.id.filterPackBtn);
                Intrinsics.checkNotNullExpressionValue(textView8, "filterPackBtn");
                textView8.setText(view.getContext().getString(R.string.apply));
                TextView textView9 = (TextView) view.findViewById(R.id.filterPrice);
                Intrinsics.checkNotNullExpressionValue(textView9, "filterPrice");
                textView9.setVisibility(View.GONE);
                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.purchaseCountLayout);
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "purchaseCountLayout");
                linearLayout2.setVisibility(View.GONE);
                TextView textView10 = (TextView) view.findViewById(R.id.filterPackBtn);
                Intrinsics.checkNotNullExpressionValue(textView10, "filterPackBtn");
                textView10.setBackground(androidx.core.content.ContextCompat.getDrawable(view.getContext(), R.drawable.bg_rect_round_green_color));
            }
            ViewType viewType = filterPack.viewType;
            // Any viewType other than SINGLE_IMAGE takes the carousel branch; each URL is wrapped
            // with the type that FilterPreviewAdapter uses to pick its item layout.
            if (viewType == ViewType.SINGLE_IMAGE) {
                // The dots are hidden here because this branch never links them to the pager.
                WormDotsIndicator wormDotsIndicator = (WormDotsIndicator) view.findViewById(R.id.pageIndicator);
                Intrinsics.checkNotNullExpressionValue(wormDotsIndicator, "pageIndicator");
                wormDotsIndicator.setVisibility(View.GONE);
                ViewPager2 viewPager2 = (ViewPager2) view.findViewById(R.id.filterViewPager);
                Intrinsics.checkNotNullExpressionValue(viewPager2, "filterViewPager");
                List<String> list = filterPack.displayUrlList;
                ArrayList<FilterPreviewData> arrayList = new ArrayList<>(list.size());
                for (String url : list) {
                    arrayList.add(new FilterPreviewData(ViewType.SINGLE_IMAGE, url));
                }
                // A fresh preview adapter is made on every bind, replacing whatever a recycled
                // holder's pager showed.
                viewPager2.setAdapter(new FilterPreviewAdapter(arrayList));
            } else {
                WormDotsIndicator wormDotsIndicator2 = (WormDotsIndicator) view.findViewById(R.id.pageIndicator);
                Intrinsics.checkNotNullExpressionValue(wormDotsIndicator2, "pageIndicator");
                wormDotsIndicator2.setVisibility(View.VISIBLE);
                ViewPager2 viewPager22 = (ViewPager2) view.findViewById(R.id.filterViewPager);
                Intrinsics.checkNotNullExpressionValue(viewPager22, "filterViewPager");
                List<String> list2 = filterPack.displayUrlList;
                ArrayList<FilterPreviewData> arrayList2 = new ArrayList<>(list2.size());
                for (String url : list2) {
                    arrayList2.add(new FilterPreviewData(ViewType.LOTTIE_CAROUSEL, url));
                }
                viewPager22.setAdapter(new FilterPreviewAdapter(arrayList2));
                WormDotsIndicator wormDotsIndicator3 = (WormDotsIndicator) view.findViewById(R.id.pageIndicator);
                ViewPager2 viewPager23 = (ViewPager2) view.findViewById(R.id.filterViewPager);
                Intrinsics.checkNotNullExpressionValue(viewPager23, "filterViewPager");
                // The dots follow the pager only in this branch, and they are linked after
                // setAdapter, so the pager already has its pages at that point.
                wormDotsIndicator3.setViewPager2(viewPager23);
            }
            // The listener holds this pack object, so a tap reports the pack bound at that moment.
            view.setOnClickListener(new FilterPackItemClick(viewHolder, filterPack));
        } else {
            // Premium card: the tap carries no pack, only a call to onPremiumClick.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FilterPackAdapter.this.itemClickListener.onPremiumClick();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 1 (premium) gets card_upgrade_premium; anything else, normally 2, gets
        // item_filters_pack.
        if (viewType == 1) {
            View view = TextBuilder.inflate(parent, R.layout.card_upgrade_premium, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            viewHolder = new PremiumViewHolder(view);
        } else {
            View view = TextBuilder.inflate(parent, R.layout.item_filters_pack, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            viewHolder = new FilterPackViewHolder(view);
        }
        return viewHolder;
    }
}
