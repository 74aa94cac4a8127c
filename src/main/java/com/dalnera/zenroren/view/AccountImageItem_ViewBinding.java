/*
 * ButterKnife binder for AccountImageItem: the constructor looks up the three image views by id in
 * the source view and assigns them to the target's fields, and unbind drops the stored target and
 * nulls those fields.
 */
package com.dalnera.zenroren.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.dalnera.zenroren.R;

import butterknife.internal.Utils;

public class AccountImageItem_ViewBinding implements Unbinder {
    public AccountImageItem_ViewBinding(AccountImageItem target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing, and the quoted field name goes into that error.
        target.accountImage = Utils.findRequiredViewAsType(source, R.id.accountImage, "field 'accountImage'", ImageView.class);
        target.accountTypeImage = Utils.findRequiredViewAsType(source, R.id.accountTypeImage, "field 'accountTypeImage'", ImageView.class);
        target.accountTypeBackground = Utils.findRequiredViewAsType(source, R.id.accountTypeBackground, "field 'accountTypeBackground'", ImageView.class);
    }

    private AccountImageItem target;

    @Override
    public void unbind() {
        AccountImageItem target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.accountImage = null;
        target.accountTypeImage = null;
        target.accountTypeBackground = null;
    }
}
