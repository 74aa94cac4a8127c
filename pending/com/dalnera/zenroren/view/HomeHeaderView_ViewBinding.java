package com.dalnera.zenroren.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalnera.zenroren.R;

import l0.b.c;

public class HomeHeaderView_ViewBinding implements Unbinder {
    public HomeHeaderView_ViewBinding(HomeHeaderView target, View source) {
        target.profilePicture = c.b(source, R.id.profilePicture, "field 'profilePicture'", ImageView.class);
        target.mediaCount = c.b(source, R.id.mediaCount, "field 'mediaCount'", TextView.class);
        target.followersCount = c.b(source, R.id.followersCount, "field 'followersCount'", TextView.class);
        target.followsCount = c.b(source, R.id.followsCount, "field 'followsCount'", TextView.class);
        target.username = c.b(source, R.id.username, "field 'username'", TextView.class);
        target.bio = c.b(source, R.id.bio, "field 'bio'", TextView.class);
    }
}
