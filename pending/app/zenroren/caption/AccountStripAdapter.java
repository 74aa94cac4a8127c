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

import r0.r.c.j;

/**
 * Account avatars in a row, plus an optional trailing add slot at position accounts.size().
 */
public final class AccountStripAdapter extends RecyclerView.Adapter {
  public final List<SocialAccount> accounts;
  public final boolean showAddButton;
  public final r0.r.b.a_2<r0.l> onAddClick;

  public static final class AccountViewHolder extends RecyclerView.ViewHolder {
    public AccountViewHolder(View view) {
      super(view);
      j.e(view, "itemView");
    }
  }

  public AccountStripAdapter(List list, boolean z, r0.r.b.a_2 onAddClick, int i) {
    // Bit 2 of i forces showAddButton to true. For example, i = 2 with z = false still gives true,
    // and i = 0 keeps z.
    boolean z2 = (i & 2) != 0 ? true : z;
    j.e(list, "accounts");
    this.accounts = list;
    this.showAddButton = z2;
    this.onAddClick = onAddClick;
  }

  public AccountStripAdapter(List<? extends SocialAccount> accounts, boolean showAddButton, r0.r.b.a_2<r0.l> onAddClick) {
    j.e(accounts, "accounts");
    this.accounts = (List<SocialAccount>) accounts;
    this.showAddButton = showAddButton;
    this.onAddClick = null;
  }

  @Override
  public int getItemCount() {
    // The extra slot exists only when showAddButton is set. For example, 3 accounts give 4 items.
    return this.showAddButton ? this.accounts.size() + 1 : this.accounts.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    AccountViewHolder accountViewHolder = (AccountViewHolder) holder;
    j.e(accountViewHolder, "holder");
    // The add slot sits at index accounts.size(). Both visibilities are set in each branch because
    // recycled holders keep the state of their previous position.
    if (i == this.accounts.size()) {
      View view = accountViewHolder.itemView;
      j.d(view, "holder.itemView");
      ImageView imageView = (ImageView) view.findViewById(R.id.addAccountImage);
      j.d(imageView, "holder.itemView.addAccountImage");
      imageView.setVisibility(0);
      AccountImageItem accountImageItem = (AccountImageItem) view.findViewById(R.id.accountImage);
      j.d(accountImageItem, "holder.itemView.accountImage");
      accountImageItem.setVisibility(8);
      accountViewHolder.itemView.setOnClickListener(new AccountStripClickListener(this));
      return;
    }
    View view2 = accountViewHolder.itemView;
    j.d(view2, "holder.itemView");
    ((AccountImageItem) view2.findViewById(R.id.accountImage)).setAccount(this.accounts.get(i));
    ImageView imageView2 = (ImageView) view2.findViewById(R.id.addAccountImage);
    j.d(imageView2, "holder.itemView.addAccountImage");
    imageView2.setVisibility(8);
    AccountImageItem accountImageItem2 = (AccountImageItem) view2.findViewById(R.id.accountImage);
    j.d(accountImageItem2, "holder.itemView.accountImage");
    accountImageItem2.setVisibility(0);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    j.e(viewGroup, "parent");
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_account_strip, viewGroup, false);
    j.d(view, "view");
    return new AccountViewHolder(view);
  }
}
