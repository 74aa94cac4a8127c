/*
 * Shows a swipeable tutorial whose pages come from a fixed list of TutorialItem values.
 * onViewCreated builds a TutorialAdapter from the fragment's context, sets it on the ViewPager2
 * and links the worm dot indicator to that same pager. For each page, the adapter loads the image
 * with Glide, fills in the title and message, shows or hides the action button, and attaches a
 * NextButtonClickListener to it. Views of the fragment's own layout are found through an
 * id-to-view cache that fills on demand and is emptied in onDestroyView, so lookups never return
 * views from a layout that has been torn down.
 */
package app.bio.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.zenroren.fragment.BaseFragment;

import com.dalnera.zenroren.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BioSiteTutorialFragment extends BaseFragment {

    public static final int DEFAULT_VALUE;
    /**
     * Maps view ids to found views; it stays null until the first lookup creates it.
     */
    public HashMap _$_findViewCache;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * One tutorial page: the image address, title and message must be non-null, while a null
     * button text makes the button invisible when bound.
     */
    public static final class TutorialItem {
        public final String actionBtnText;
        public final String imageUrl;
        public final String message;
        public final String title;

        public TutorialItem(String str, String str2, String str3, String str4) {
            Intrinsics.checkNotNullParameter(str, "imageUrl");
            Intrinsics.checkNotNullParameter(str2, "title");
            Intrinsics.checkNotNullParameter(str3, "message");
            this.imageUrl = str;
            this.title = str2;
            this.message = str3;
            this.actionBtnText = str4;
        }

        /**
         * Two items are equal when all four fields match; two null button texts count as equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof TutorialItem) {
                    TutorialItem tutorialItem = (TutorialItem) obj;
                    if (Intrinsics.areEqual(this.imageUrl, tutorialItem.imageUrl)
                            && Intrinsics.areEqual(this.title, tutorialItem.title)
                            && Intrinsics.areEqual(this.message, tutorialItem.message)
                            && Intrinsics.areEqual(this.actionBtnText, tutorialItem.actionBtnText)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.imageUrl;
            // Each field's hash is folded in with a multiplier of 31, with null counting as 0. For
            // field hashes a, b, c and d the result is ((a*31+b)*31+c)*31+d, and any int overflow
            // simply wraps.
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = this.title;
            int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
            String str3 = this.message;
            int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
            String str4 = this.actionBtnText;
            return hashCode3 + (str4 != null ? str4.hashCode() : 0);
        }

        @Override
        public String toString() {
            return new StringBuilder("TutorialItem(imageUrl=").append(this.imageUrl)
                    .append(", title=").append(this.title).append(", message=").append(this.message)
                    .append(", actionBtnText=").append(this.actionBtnText).append(")").toString();
        }
    }

    /**
     * An inner class, so every adapter keeps a reference to the enclosing fragment, which the
     * fragment field exposes.
     */
    public final class TutorialAdapter extends RecyclerView.Adapter {
        public final BioSiteTutorialFragment fragment = BioSiteTutorialFragment.this;

        public final Context context;
        public final List<TutorialItem> items;

        /**
         * Builds the pages once: three items, the first two with the "next" text on the button and
         * the last with "get started". The list and the item count stay fixed for the adapter's
         * whole life.
         */
        public TutorialAdapter(Context context2) {
            super();
            Intrinsics.checkNotNullParameter(context2, "context");
            this.context = context2;
            ArrayList<TutorialItem> list = new ArrayList<>();
            String string = context2.getString(R.string.bio_site_tutorial_title1);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…bio_site_tutorial_title1)");
            String string2 = context2.getString(R.string.bio_site_tutorial_message1);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri…o_site_tutorial_message1)");
            String string3 = context2.getString(R.string.next);
            list.add(new TutorialItem("https://cdn.example/uploads/Group%204694.png", string, string2, string3));
            String string4 = context2.getString(R.string.bio_site_tutorial_title2);
            Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.stri…bio_site_tutorial_title2)");
            String string5 = context2.getString(R.string.bio_site_tutorial_message2);
            Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.stri…o_site_tutorial_message2)");
            String string6 = context2.getString(R.string.next);
            list.add(new TutorialItem("https://cdn.example/uploads/Group%204696.png", string4, string5, string6));
            String string7 = context2.getString(R.string.bio_site_tutorial_title3);
            Intrinsics.checkNotNullExpressionValue(string7, "context.getString(R.stri…bio_site_tutorial_title3)");
            String string8 = context2.getString(R.string.bio_site_tutorial_message3);
            Intrinsics.checkNotNullExpressionValue(string8, "context.getString(R.stri…o_site_tutorial_message3)");
            String string9 = context2.getString(R.string.get_started);
            list.add(new TutorialItem("https://cdn.example/uploads/Group%204698.png", string7, string8, string9));
            this.items = list;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            Intrinsics.checkNotNullParameter(viewHolder, "holder");
            View view = viewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
            // Glide shows the placeholder drawable until the image arrives, then puts it into the
            // page's image view.
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(view.getContext()).load(this.items.get(i).imageUrl)
                    .placeholder(R.drawable.ic_placeholder);
            View view2 = viewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view2, "holder.itemView");
            requestBuilder.into((ImageView) view2.findViewById(R.id.imageView));
            View view3 = viewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view3, "holder.itemView");
            TextView textView = (TextView) view3.findViewById(com.dalnera.zenroren.R.id.title);
            Intrinsics.checkNotNullExpressionValue(textView, "holder.itemView.title");
            textView.setText(this.items.get(i).title);
            View view4 = viewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view4, "holder.itemView");
            TextView textView2 = (TextView) view4.findViewById(com.dalnera.zenroren.R.id.message);
            Intrinsics.checkNotNullExpressionValue(textView2, "holder.itemView.message");
            textView2.setText(this.items.get(i).message);
            // All three items built above have button text, so they take this branch; the else
            // path is only for items created with a null text.
            if (this.items.get(i).actionBtnText != null) {
                View view5 = viewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(view5, "holder.itemView");
                TextView textView3 = (TextView) view5.findViewById(R.id.actionBtn);
                Intrinsics.checkNotNullExpressionValue(textView3, "holder.itemView.actionBtn");
                // VISIBLE is set explicitly because a recycled page view may have been made
                // invisible by an earlier bind.
                textView3.setVisibility(View.VISIBLE);
                View view6 = viewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(view6, "holder.itemView");
                TextView textView4 = (TextView) view6.findViewById(R.id.actionBtn);
                Intrinsics.checkNotNullExpressionValue(textView4, "holder.itemView.actionBtn");
                textView4.setText(this.items.get(i).actionBtnText);
            } else {
                View view7 = viewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(view7, "holder.itemView");
                TextView textView5 = (TextView) view7.findViewById(R.id.actionBtn);
                Intrinsics.checkNotNullExpressionValue(textView5, "holder.itemView.actionBtn");
                // INVISIBLE: the button keeps its space, so the layout does not shift
                // between pages with and without a button.
                textView5.setVisibility(View.INVISIBLE);
            }
            // Each bind sets a new listener that receives this adapter, replacing the one left
            // over from the view's previous position.
            View view8 = viewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view8, "holder.itemView");
            ((TextView) view8.findViewById(R.id.actionBtn)).setOnClickListener(new NextButtonClickListener(this));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Checks the parent and inflates the page layout into it
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tutorial_view, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            // The view type argument is not read, so every page gets the same layout.
            return new TutorialViewHolder(inflate);
        }
    }

    /**
     * Only wraps the page view; the binding code finds its children each time.
     */
    public static final class TutorialViewHolder extends RecyclerView.ViewHolder {
        public TutorialViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    /**
     * Looks in the cache first. On a miss it searches the fragment's root view and stores the
     * result. A null result is stored too, but because it reads back as null the next call
     * searches again. While there is no root view, the method returns null and caches nothing.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Empties the map but keeps it, so lookups made after a new view is created find views of that
     * new layout.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bio_site_tutorial;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Runs once the root view exists; the not-null checks throw if the layout has no pager
        // with this id.
        ViewPager2 viewPager = (ViewPager2) _$_findCachedViewById(R.id.carouselView);
        Intrinsics.checkNotNullExpressionValue(viewPager, "carouselView");
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // requireContext throws if the fragment is not attached; the adapter uses that context to
        // read the page strings at once.
        viewPager.setAdapter(new TutorialAdapter(requireContext));
        WormDotsIndicator wormDotsIndicator = (WormDotsIndicator) _$_findCachedViewById(R.id.pageIndicator);
        ViewPager2 viewPager2 = (ViewPager2) _$_findCachedViewById(R.id.carouselView);
        Intrinsics.checkNotNullExpressionValue(viewPager2, "carouselView");
        // The indicator is linked to the same pager that now holds the adapter, so its dots follow
        // the tutorial pages.
        wormDotsIndicator.setViewPager2(viewPager2);
    }
}
