/*
 * RecyclerView adapter that shows PageInfo rows with the page name and the Instagram profile
 * picture, and lets the user pick pages. In single-select mode each row shows a radio button;
 * otherwise it shows a checkbox. The selection is kept as item positions in selectedPositions. Row
 * click handlers change that list and call notifyDataSetChanged, so every row is bound again with
 * its checked state. getSelectedPages maps the positions back to items, so the items list must not
 * be reordered while a selection is held.
 */
package app.zenroren.pages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.helpers.text.TextBuilder;
import app.account.IgBusinessUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dalnera.zenroren.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<PageInfo> items;
    public final boolean singleSelect;
    /**
     * Holds positions into items with no duplicates. The click handler only adds a position it
     * does not already contain.
     */
    public final List<Integer> selectedPositions;

    public static final class PageViewHolder extends RecyclerView.ViewHolder {
        public PageViewHolder(View view) {
            super(view);
        }
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextBuilder.inflate(parent, "parent", R.layout.item_fb_page, parent, false);
        return new PageViewHolder(view);
    }

    public PageAdapter(List<PageInfo> list, boolean singleSelect) {
        this.items = list;
        this.singleSelect = singleSelect;
        List<Integer> selectedPos = new ArrayList<>();
        // For single selection position 0 is added even for an empty list. getSelectedPages still
        // returns an empty list because it only tests positions that exist.
        int position = 0;
        // Single selection starts on the first page, multiple selection on all pages.
        if (singleSelect)
            selectedPos.add(Integer.valueOf(position));
        else
            for (PageInfo item : list) {
                // Each item adds its own index, so 3 pages start as [0, 1, 2].
                int index = position;
                position = index + 1;
                selectedPos.add(Integer.valueOf(index));
            }
        selectedPositions = selectedPos;
    }

    public final List<PageInfo> getSelectedPages() {
        Iterable<PageInfo> iterator = items;
        List<PageInfo> selectedPos = new ArrayList<>();
        int i = 0;
        for (PageInfo item : iterator) {
            int index = i;
            i = index + 1;
            // Results follow list order, not selection order. With selection [2, 0] and items A,
            // B, C it returns [A, C].
            if (selectedPositions.contains(index) == true) {
                selectedPos.add(item);
            }
        }
        return selectedPos;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PageInfo page = items.get(position);
        View view = holder.itemView;
        TextView pageUsername = view.findViewById(R.id.pageUsername);
        pageUsername.setText(page.name);
        // Both widgets are in the layout and holders are reused, so each bind sets both
        // visibilities rather than relying on earlier state.
        if (singleSelect) {
            CheckBox checkbox = view.findViewById(com.dalnera.zenroren.R.id.checkbox);
            checkbox.setVisibility(View.GONE);
            RadioButton radioBtn = view.findViewById(R.id.radioBtn);
            radioBtn.setVisibility(View.VISIBLE);
            RadioButton radioBtn2 = view.findViewById(R.id.radioBtn);
            radioBtn2.setChecked(selectedPositions.contains(position));
        }
        else {
            CheckBox checkbox = view.findViewById(com.dalnera.zenroren.R.id.checkbox);
            checkbox.setVisibility(View.VISIBLE);
            RadioButton radioBtn = view.findViewById(R.id.radioBtn);
            radioBtn.setVisibility(View.GONE);
            CheckBox checkbox2 = view.findViewById(com.dalnera.zenroren.R.id.checkbox);
            checkbox2.setChecked(selectedPositions.contains(position));
        }
        // Glide is tied to the image view. A null URL for a page without a profile falls back to
        // the placeholder drawable.
        RequestManager requestManager = Glide.with((CircleImageView) view.findViewById(R.id.pageImage));
        IgBusinessUser igBusinessUser = page.igBusinessUser;
        requestManager.load(igBusinessUser != null ? igBusinessUser.getProfilePicUrl() : null)
            .placeholder(R.drawable.ic_placeholder)
            .into((CircleImageView) view.findViewById(R.id.pageImage));
        // The listener captures the position it was bound with. notifyDataSetChanged rebinds every
        // row, which refreshes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View video) {
                if (singleSelect) {
                    // Clearing first means a selected row in single mode cannot be deselected.
                    // With [1], clicking row 1 gives [] then [1] again, and clicking row 2 gives
                    // [2].
                    selectedPositions.clear();
                }
                // The Integer.valueOf boxing is what makes remove work by value. remove(int) would
                // instead delete the element at that index.
                if (selectedPositions.contains(position))
                    selectedPositions.remove(Integer.valueOf(position));
                else
                    selectedPositions.add(Integer.valueOf(position));
                // A full rebind is needed so the previously selected radio button in another row
                // is unchecked too.
                notifyDataSetChanged();
            }
        });
    }
}
