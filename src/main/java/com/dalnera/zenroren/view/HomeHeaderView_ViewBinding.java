/*
 * ButterKnife binder for HomeHeaderView: the constructor looks up the profile picture and the five
 * text views by id in the source view and assigns them to the target, and unbind drops the target
 * and nulls all six fields. setUserDetails writes into these fields, so binding must happen before
 * it is called.
 */
package com.dalnera.zenroren.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalnera.zenroren.R;

import butterknife.internal.Utils;

public class HomeHeaderView_ViewBinding implements Unbinder {
    public HomeHeaderView_ViewBinding(HomeHeaderView target, View source) {
        this.target = target;
        // Lookups run in field order and stop at the first missing or mistyped id, throwing with
        // that field's name.
        target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profilePicture, "field 'profilePicture'", ImageView.class);
        target.mediaCount = Utils.findRequiredViewAsType(source, R.id.mediaCount, "field 'mediaCount'", TextView.class);
        target.followersCount = Utils.findRequiredViewAsType(source, R.id.followersCount, "field 'followersCount'", TextView.class);
        target.followsCount = Utils.findRequiredViewAsType(source, R.id.followsCount, "field 'followsCount'", TextView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.bio = Utils.findRequiredViewAsType(source, R.id.bio, "field 'bio'", TextView.class);
    }

    private HomeHeaderView target;

    @Override
    public void unbind() {
        HomeHeaderView target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.profilePicture = null;
        target.mediaCount = null;
        target.followersCount = null;
        target.followsCount = null;
        target.username = null;
        target.bio = null;
    }
}
