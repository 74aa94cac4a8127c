package com.dalnera.zenroren.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.dalnera.zenroren.R;

import l0.b.c;

public class AccountImageItem_ViewBinding implements Unbinder {
    public AccountImageItem_ViewBinding(AccountImageItem target, View source) {
        target.accountImage = c.b(source, R.id.accountImage, "field 'accountImage'", ImageView.class);
        target.accountTypeImage = c.b(source, R.id.accountTypeImage, "field 'accountTypeImage'", ImageView.class);
        target.accountTypeBackground = c.b(source, R.id.accountTypeBackground, "field 'accountTypeBackground'", ImageView.class);
    }
}
