/*
 * Compound view that inflates item_account_image, binds its three image views with ButterKnife
 * and, in setAccount, loads the account's avatar with Glide and picks a platform icon and gradient
 * background from the account type.
 */
package com.dalnera.zenroren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnera.zenroren.R;

import app.account2.AccountUtils;
import app.data.model.SocialAccount;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

public class AccountImageItem extends FrameLayout {

    @BindView(R.id.accountImage) public ImageView accountImage;
    @BindView(R.id.accountTypeImage) public ImageView accountTypeImage;
    @BindView(R.id.accountTypeBackground) public ImageView accountTypeBackground;

    public AccountImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated with attachToRoot false and then added by hand, so the inflated root becomes
        // this FrameLayout's single child and is the view ButterKnife searches.
        View content = LayoutInflater.from(context).inflate(R.layout.item_account_image, this, false);
        ButterKnife.bind(this, content);

        addView(content);
    }

    public void setAccount(SocialAccount account) {
        // The load source is whatever AccountUtils returns for the account, and the avatar
        // placeholder is shown while it loads.
        Glide.with(accountImage)
                .load(AccountUtils.INSTANCE.getAccountMetaId(account))
                .placeholder(R.drawable.ic_user_avatar)
                .into(accountImage);

        // Type ordinal 2 uses the Twitter styling; 0, 1 and 3 use the Instagram styling
        switch (account.type.ordinal()) {
            // Any other ordinal matches no case and leaves the previous icon and background in
            // place.
            case 0:
            case 1:
            case 3:
                accountTypeImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_instagram_hollow));
                accountTypeBackground.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_insta_gradient));
                break;
            case 2:
                accountTypeImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_twitter));
                accountTypeBackground.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_twitter_gradient));
                break;
        }
    }
}
