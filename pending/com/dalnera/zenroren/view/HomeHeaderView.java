package com.dalnera.zenroren.view;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnera.zenroren.R;

import app.account.IgBusinessUser;
import d.f.a.h;

/**
 * Profile header showing a business user's picture, counts, username and biography.
 */
public class HomeHeaderView extends FrameLayout {

    @BindView public ImageView profilePicture;
    @BindView public TextView  mediaCount;
    @BindView public TextView  followersCount;
    @BindView public TextView  followsCount;
    @BindView public TextView  username;
    @BindView public TextView  bio;

    public void setUserDetails(IgBusinessUser user) {
        ((h) d.f.a.b.f(this)
                .l(user.getProfilePicUrl())
                .j(R.drawable.user_placeholder))
                .y(profilePicture);

        // Counts are shown as plain numbers without grouping, so 12500 appears as "12500".
        mediaCount.setText(String.valueOf(user.getMediaCount()));
        followersCount.setText(String.valueOf(user.getFollowersCount()));
        followsCount.setText(String.valueOf(user.getFollowsCount()));
        username.setText(user.getUsername());
        bio.setText(user.getBiography());
    }

    protected HomeHeaderView() {
        super(null);
    }
}
