/*
 * Shows one tile per account and, when showAddButton is set, one extra add tile after them. Every
 * tile comes from the same layout, which holds both an account image and an add image, and binding
 * shows one of the two based on the position. A click on the add tile goes through
 * AccountStripClickListener, which calls onAddClick only if it is not null. Account tiles have
 * their click listener cleared, so they do nothing when tapped.
 */
package app.zenroren.caption;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.SocialAccount;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.view.AccountImageItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AccountStripAdapter extends RecyclerView.Adapter {
  public final List<SocialAccount> accounts;
  public final boolean showAddButton;
  /**
   * May be null, in which case the add tile's listener does nothing.
   */
  public final Function0<Unit> onAddClick;

  public static final class AccountViewHolder extends RecyclerView.ViewHolder {
    public AccountViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "itemView");
    }
  }

  /**
   * The mask i decides showAddButton. When bit 2 is set, the add button is shown whatever z holds;
   * otherwise z is used. For example, i = 2 with z = false still gives showAddButton = true.
   */
  public AccountStripAdapter(List list, boolean z, Function0<Unit> onAddClick, int i) {
    boolean z2 = (i & 2) != 0 ? true : z;
    Intrinsics.checkNotNullParameter(list, "accounts");
    this.accounts = list;
    this.showAddButton = z2;
    this.onAddClick = onAddClick;
  }

  public AccountStripAdapter(List<? extends SocialAccount> accounts, boolean showAddButton, Function0<Unit> onAddClick) {
    Intrinsics.checkNotNullParameter(accounts, "accounts");
    this.accounts = (List<SocialAccount>) accounts;
    this.showAddButton = showAddButton;
    this.onAddClick = onAddClick;
  }

  @Override
  public int getItemCount() {
    // The add tile takes the last position. With 3 accounts and the button, the count is 4:
    // positions 0–2 are accounts and position 3 is the add tile.
    return this.showAddButton ? this.accounts.size() + 1 : this.accounts.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    AccountViewHolder accountViewHolder = (AccountViewHolder) holder;
    Intrinsics.checkNotNullParameter(accountViewHolder, "holder");
    // Position accounts.size() is only reached when the add tile is counted. With showAddButton
    // false, the last position is size minus one.
    if (i == this.accounts.size()) {
      View view = accountViewHolder.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
      ImageView imageView = (ImageView) view.findViewById(R.id.addAccountImage);
      Intrinsics.checkNotNullExpressionValue(imageView, "holder.itemView.addAccountImage");
      // Both visibilities are set on every bind because a holder can be recycled between an
      // account tile and the add tile.
      imageView.setVisibility(View.VISIBLE);
      AccountImageItem accountImageItem = (AccountImageItem) view.findViewById(R.id.accountImage);
      Intrinsics.checkNotNullExpressionValue(accountImageItem, "holder.itemView.accountImage");
      accountImageItem.setVisibility(View.GONE);
      accountViewHolder.itemView.setOnClickListener(new AccountStripClickListener(this));
      return;
    }
    View view2 = accountViewHolder.itemView;
    Intrinsics.checkNotNullExpressionValue(view2, "holder.itemView");
    ((AccountImageItem) view2.findViewById(R.id.accountImage)).setAccount(this.accounts.get(i));
    ImageView imageView2 = (ImageView) view2.findViewById(R.id.addAccountImage);
    Intrinsics.checkNotNullExpressionValue(imageView2, "holder.itemView.addAccountImage");
    imageView2.setVisibility(View.GONE);
    AccountImageItem accountImageItem2 = (AccountImageItem) view2.findViewById(R.id.accountImage);
    Intrinsics.checkNotNullExpressionValue(accountImageItem2, "holder.itemView.accountImage");
    accountImageItem2.setVisibility(View.VISIBLE);
    // Clears any add listener left over from when this holder showed the add tile.
    view2.setOnClickListener(null);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    // attachToRoot is false because RecyclerView attaches the item view itself.
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_account_strip, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new AccountViewHolder(view);
  }
}
