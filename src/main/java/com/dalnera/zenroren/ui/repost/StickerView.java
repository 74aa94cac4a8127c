/*
 * Draws the repost sticker: a container holding a repost icon, a round profile image and a line of
 * text, coloured by a dark or light theme. The constructor inflates the layout, looks up its views
 * by id and applies the dark theme, so a new sticker is styled from the start. setPostInfo fills
 * the text and image from an item. getBitmap renders the view at the size it currently has.
 */
package com.dalnera.zenroren.ui.repost;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.zenroren.R;

import app.zenroren.model.MediaItem;
import app.zenroren.repost.RepostItemSource.StickerTheme;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public class StickerView extends FrameLayout {
    public ImageView repostImage;
    public CircleImageView profileImage;
    public TextView usernameView;
    public LinearLayout container;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = FrameLayout.inflate(getContext(), R.layout.view_sticker, null);

        container = view.findViewById(R.id.ll_container);
        repostImage = view.findViewById(R.id.iv_repost);
        profileImage = view.findViewById(R.id.iv_dp);
        usernameView = view.findViewById(R.id.tv_username);

        addView(view);

        setTheme(StickerTheme.DARK);
    }

    public void setPostInfo(MediaItem postInfo) {
        // A null item returns early, keeping the previous text and image.
        if (postInfo == null)
            return;

        // The text line shows the item's imageUrl field, and the profile image below is loaded
        // from its shortcode field.
        usernameView.setText(postInfo.imageUrl);

        RequestBuilder<Drawable> placeHolder = Glide.with(profileImage).load(postInfo.shortcode).placeholder(R.drawable.ic_placeholder);
        Objects.requireNonNull(placeHolder);
        RequestBuilder<Drawable> circleTransform = placeHolder.centerCrop();
        circleTransform.into(profileImage);
    }

    public void setTheme(StickerTheme theme) {
        Drawable repeat = null;

        switch (theme) {
            case DARK:
                container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
                usernameView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                repeat = ContextCompat.getDrawable(getContext(), R.drawable.repeat_white);
                break;
            case LIGHT:
                container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                usernameView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                repeat = ContextCompat.getDrawable(getContext(), R.drawable.repeat_black);
                break;
            // Any other theme value returns before the icon is set and leaves the colours
            // unchanged.
            default:
                return;
        }

        repostImage.setImageDrawable(repeat);
    }

    public Bitmap getBitmap() {
        // Before layout, or when GONE, width or height is 0 and null is returned, so callers must
        // handle that. A sticker laid out at 300x80 yields a 300x80 ARGB_8888 bitmap. The layout
        // call applies the current bounds again before drawing.
        if (getWidth() > 0 && getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            layout(getLeft(), getTop(), getRight(), getBottom());
            draw(canvas);
            return bitmap;
        }
        return null;
    }

}
