/*
 * Profile header that fills a picture and five text views from an IgBusinessUser: the picture
 * loads through Glide with a placeholder, the three counts are shown as decimal text, and the
 * username and biography as given.
 */
package com.dalnera.zenroren.view;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnera.zenroren.R;

import app.account.IgBusinessUser;
import com.bumptech.glide.Glide;

public class HomeHeaderView extends FrameLayout {

    @BindView(R.id.profilePicture) public ImageView profilePicture;
    @BindView(R.id.mediaCount) public TextView  mediaCount;
    @BindView(R.id.followersCount) public TextView  followersCount;
    @BindView(R.id.followsCount) public TextView  followsCount;
    @BindView(R.id.username) public TextView  username;
    @BindView(R.id.bio) public TextView  bio;

    public void setUserDetails(IgBusinessUser user) {
        // Glide.with(this) scopes the request to the fragment or activity that holds this view.
        Glide.with(this)
                .load(user.getProfilePicUrl())
                .placeholder(R.drawable.user_placeholder)
                .into(profilePicture);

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
