/*
 * Shows onboarding pages, one per OnboardingItem, each with a Lottie animation, a line of text and
 * its own text and background colors. There is a single view type: onCreateViewHolder always
 * inflates item_onboarding, and onBindViewHolder fills it from the item at the same position.
 * OnboardingItem holds resource ids for the animation and the two colors, which are resolved
 * against the item view's context at bind time.
 */
package app.zenroren.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnera.zenroren.R;

import java.util.List;

import app.support.helpers.text.TextBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingAdapter extends RecyclerView.Adapter {
    /**
     * Read by position with no offset; its size is the page count.
     */
    public final List<OnboardingItem> items;

    public static final class OnboardingViewHolder extends RecyclerView.ViewHolder {
        public OnboardingViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    public OnboardingAdapter(List<OnboardingItem> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast runs first, so a holder of another class would throw here, though
        // onCreateViewHolder only makes OnboardingViewHolder.
        OnboardingViewHolder onboardingViewHolder = (OnboardingViewHolder) holder;
        Intrinsics.checkNotNullParameter(onboardingViewHolder, "holder");
        View view = onboardingViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        ((LottieAnimationView) view.findViewById(R.id.animationView)).setAnimation(this.items.get(position).animationId);
        View view2 = onboardingViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view2, "holder.itemView");
        TextView textView = (TextView) view2.findViewById(R.id.onboardingText);
        Intrinsics.checkNotNullExpressionValue(textView, "holder.itemView.onboardingText");
        textView.setText(this.items.get(position).text);
        View view3 = onboardingViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view3, "holder.itemView");
        TextView textView2 = (TextView) view3.findViewById(R.id.onboardingText);
        View view4 = onboardingViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view4, "holder.itemView");
        // textColor and backgroundColor are color resource ids, turned into color values by
        // ContextCompat.getColor on each bind.
        textView2.setTextColor(androidx.core.content.ContextCompat.getColor(view4.getContext(), this.items.get(position).textColor));
        View view5 = onboardingViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view5, "holder.itemView");
        LinearLayout linearLayout = (LinearLayout) view5.findViewById(R.id.parentLayout);
        View view6 = onboardingViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view6, "holder.itemView");
        linearLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(view6.getContext(), this.items.get(position).backgroundColor));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Always inflates item_onboarding, so viewType is ignored.
        View view = TextBuilder.inflateChecked(viewGroup, "parent", R.layout.item_onboarding, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new OnboardingViewHolder(view);
    }

    /**
     * Value class for one page; equality and hashing cover all four fields.
     */
    public static final class OnboardingItem {
        public final int animationId;
        public final int backgroundColor;
        public final String text;
        public final int textColor;

        /**
         * Bit 8 of mask replaces textColor with R.color.white, so mask 8 ignores the given color
         * while mask 0 keeps it; other bits have no effect.
         */
        public OnboardingItem(int animationId, String text, int backgroundColor, int textColor, int mask) {
            textColor = (mask & 8) != 0 ? R.color.white : textColor;
            Intrinsics.checkNotNullParameter(text, "text");
            this.animationId = animationId;
            this.text = text;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof OnboardingItem) {
                    OnboardingItem onboardingItem = (OnboardingItem) obj;
                    if (this.animationId != onboardingItem.animationId || !Intrinsics.areEqual(this.text, onboardingItem.text) || this.backgroundColor != onboardingItem.backgroundColor || this.textColor != onboardingItem.textColor) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            int hashCode = this.animationId * 31;
            String text = this.text;
            // Example: animationId 2, text hash 5, background 3 and text color 4 give ((2*31 +
            // 5)*31 + 3)*31 + 4 = 64484; larger values wrap around int.
            return ((((hashCode + (text != null ? text.hashCode() : 0)) * 31) + this.backgroundColor) * 31) + this.textColor;
        }

        public String toString() {
            StringBuilder builder = TextBuilder.newBuilder("OnboardingItem(animationId=");
            builder.append(this.animationId);
            builder.append(", text=");
            builder.append(this.text);
            builder.append(", backgroundColor=");
            builder.append(this.backgroundColor);
            builder.append(", textColor=");
            return TextBuilder.appendIntAndBuild(builder, this.textColor, ")");
        }

        /**
         * Sets all four fields as given, with no mask default.
         */
        public OnboardingItem(int animationId, String text, int backgroundColor, int textColor) {
            super();
            Intrinsics.checkNotNullParameter(text, "text");
            this.animationId = animationId;
            this.text = text;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
        }
    }
}
