/*
 * Lists tag groups by name and reports a tapped group to the OnGroupSelectedListener given at
 * construction. groups starts empty and is public and mutable, so callers fill it and must tell
 * the adapter about changes themselves; nothing here notifies it. Each bind attaches a
 * HashtagGroupClickListener that holds the adapter and the bound position and looks up the group
 * only when clicked.
 */
package app.zenroren.caption;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zenroren.network.models.TagsGroup;
import com.dalnera.zenroren.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HashtagGroupAdapter extends RecyclerView.Adapter {
  public final OnGroupSelectedListener callback;
  /**
   * Read by position both when binding and when clicked, and its size is the item count.
   */
  public final List<TagsGroup> groups = new ArrayList();

  public static final class HashtagGroupViewHolder extends RecyclerView.ViewHolder {
    public HashtagGroupViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "itemView");
    }
  }

  public interface OnGroupSelectedListener {
    void onGroupSelected(TagsGroup tagsGroup);
  }

  public HashtagGroupAdapter(OnGroupSelectedListener onGroupSelectedListener) {
    Intrinsics.checkNotNullParameter(onGroupSelectedListener, "clickCallback");
    this.callback = onGroupSelectedListener;
  }

  @Override
  public int getItemCount() {
    return this.groups.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    HashtagGroupViewHolder hashtagGroupViewHolder = (HashtagGroupViewHolder) holder;
    Intrinsics.checkNotNullParameter(hashtagGroupViewHolder, "holder");
    View view = hashtagGroupViewHolder.itemView;
    Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
    TextView textView = (TextView) view.findViewById(R.id.groupName);
    Intrinsics.checkNotNullExpressionValue(textView, "holder.itemView.groupName");
    textView.setText(this.groups.get(i).getName());
    // A new listener on every bind replaces the one from the holder's earlier position, so the
    // stored index follows the row being shown.
    hashtagGroupViewHolder.itemView.setOnClickListener(new HashtagGroupClickListener(this, i));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hashtag_group_plan, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new HashtagGroupViewHolder(view);
  }
}
