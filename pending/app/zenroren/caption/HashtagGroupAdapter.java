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

import r0.r.c.j;

/**
 * Lists hashtag groups by name and reports the tapped group to the callback.
 */
public final class HashtagGroupAdapter extends RecyclerView.Adapter {
  public final OnGroupSelectedListener callback;
  /**
   * groups starts empty, so nothing shows until entries are added to it. The adapter reads this
   * list directly and never copies it.
   */
  public final List<TagsGroup> groups = new ArrayList();

  public static final class HashtagGroupViewHolder extends RecyclerView.ViewHolder {
    public HashtagGroupViewHolder(View view) {
      super(view);
      j.e(view, "itemView");
    }
  }

  public interface OnGroupSelectedListener {
    void onGroupSelected(TagsGroup tagsGroup);
  }

  public HashtagGroupAdapter(OnGroupSelectedListener onGroupSelectedListener) {
    j.e(onGroupSelectedListener, "clickCallback");
    this.callback = onGroupSelectedListener;
  }

  @Override
  public int getItemCount() {
    return this.groups.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    HashtagGroupViewHolder hashtagGroupViewHolder = (HashtagGroupViewHolder) holder;
    j.e(hashtagGroupViewHolder, "holder");
    View view = hashtagGroupViewHolder.itemView;
    j.d(view, "holder.itemView");
    TextView textView = (TextView) view.findViewById(R.id.groupName);
    j.d(textView, "holder.itemView.groupName");
    textView.setText(this.groups.get(i).getTagGroupName());
    // The listener keeps the position from bind time. The groups list must therefore be rebound
    // after any change, or a tap may report a different group.
    hashtagGroupViewHolder.itemView.setOnClickListener(new HashtagGroupClickListener(this, i));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    j.e(viewGroup, "parent");
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hashtag_group_plan, viewGroup, false);
    j.d(view, "view");
    return new HashtagGroupViewHolder(view);
  }
}
