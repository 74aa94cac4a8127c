/*
 * Shows a post image with a sticker overlay that can be moved, and can render both into one bitmap
 * or file. setPostInfo loads the image, resets the sticker to the bottom-left corner and the dark
 * theme, and fills the sticker from the item. setStickerOrientation and setStickerTheme change the
 * sticker afterwards. getBitmap loads the full-size image again and stamps the sticker's on-screen
 * rendering into the corner recorded by the last setStickerOrientation call. getFile saves that
 * result.
 */
package com.dalnera.zenroren.ui.repost;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnera.zenroren.R;

import app.zenroren.model.FeedType;
import app.zenroren.model.MediaItem;
import app.zenroren.pages.MediaFileManager;
import app.zenroren.repost.RepostItemSource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import androidx.core.util.Pair;


public class RepostBitmapView extends FrameLayout implements RepostItemSource {
    @BindView(R.id.iv_image)
    public ImageView postImage;
    @BindView(R.id.view_sticker)
    public StickerView stickerView;
    public StickerPosition stickerOrientation;

    public MediaItem postInfo;

    @Override
    public MediaItem getPostInfo() {
        return postInfo;
    }

    /**
     * Passing null stores null and returns early. The displayed image and sticker keep their
     * previous content, while getBitmap and getFile then return null.
     */
    public void setPostInfo(MediaItem postInfo) {
        this.postInfo = postInfo;
        if (postInfo == null)
            return;

        setStickerOrientation(StickerPosition.LEFT_BOTTOM);
        stickerView.setTheme(StickerTheme.DARK);

        stickerView.setPostInfo(postInfo);

        // The item's typeName field is what gets loaded as the image source, here and in
        // getBitmap.
        Glide.with(postImage).load(postInfo.typeName).placeholder(R.drawable.ic_placeholder).into(postImage);
    }

    public RepostBitmapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated without a parent and attached with addView, so it sits inside
        // this FrameLayout. ButterKnife.bind then fills postImage and stickerView from it.
        View view = FrameLayout.inflate(getContext(), R.layout.view_repost_image, null);

        ButterKnife.bind(this, view);

        addView(view);
    }

    public void setStickerTheme(StickerTheme theme) {
        stickerView.setTheme(theme);
    }

    public void setStickerOrientation(StickerPosition orientation) {
        // The cast requires the sticker's parent in view_repost_image to be a RelativeLayout. All
        // four alignment rules are cleared first so rules from an earlier corner do not combine
        // with the new ones. Going from LEFT_TOP to RIGHT_BOTTOM would otherwise also keep
        // ALIGN_TOP and ALIGN_LEFT. Visibility is reset so that choosing a corner after NONE shows
        // the sticker again.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) (stickerView.getLayoutParams());

        params.addRule(RelativeLayout.ALIGN_TOP, 0);
        params.addRule(RelativeLayout.ALIGN_LEFT, 0);
        params.addRule(RelativeLayout.ALIGN_RIGHT, 0);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
        stickerView.setVisibility(VISIBLE);

        switch (orientation) {
            case RIGHT_BOTTOM:
                params.addRule(RelativeLayout.ALIGN_BOTTOM, postImage.getId());
                params.addRule(RelativeLayout.ALIGN_RIGHT, postImage.getId());
                break;
            case RIGHT_TOP:
                params.addRule(RelativeLayout.ALIGN_TOP, postImage.getId());
                params.addRule(RelativeLayout.ALIGN_RIGHT, postImage.getId());
                break;
            case LEFT_BOTTOM:
                params.addRule(RelativeLayout.ALIGN_BOTTOM, postImage.getId());
                params.addRule(RelativeLayout.ALIGN_LEFT, postImage.getId());
                break;
            case LEFT_TOP:
                params.addRule(RelativeLayout.ALIGN_TOP, postImage.getId());
                params.addRule(RelativeLayout.ALIGN_LEFT, postImage.getId());
                break;
            case NONE:
                stickerView.setVisibility(GONE);
                break;
        }

        // getBitmap reads this field to place the sticker in the exported bitmap.
        this.stickerOrientation = orientation;
        stickerView.setLayoutParams(params);
    }

    public Bitmap getBitmap() {
        Bitmap bitmap;

        MediaItem item = getPostInfo();
        if (item == null)
            return null;
        String typeName = item.typeName;

        Context context = getContext();
        bitmap = null;
        // get() blocks the calling thread until Glide finishes. Any exception, including a failed
        // load, leaves bitmap null, so the method returns null.
        try {
            // Synchronous load of the full-size image
            bitmap = Glide.with(context).asBitmap().load(typeName).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception ignored) {
        }

        if (bitmap == null) return null;

        // Canvas needs a mutable bitmap, so the sticker is drawn on a copy.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);

        // With NONE the sticker is GONE, so nothing is drawn and the copied image is returned as
        // it is.
        if (stickerView.getVisibility() == VISIBLE) {
            Bitmap stickerBitmap = stickerView.getBitmap();
            if (stickerBitmap != null) {
                // The sticker is drawn at its on-screen pixel size, not scaled to the image. For a
                // 1080x1350 image and a 300x80 sticker, RIGHT_BOTTOM gives (780, 1270) and
                // LEFT_BOTTOM gives (0, 1270).
                int width = stickerBitmap.getWidth();
                int height = stickerBitmap.getHeight();

                Pair<Integer, Integer> digits = null;

                switch (stickerOrientation) {
                    case LEFT_TOP:
                        digits = new Pair<>(0, 0);
                        break;
                    case RIGHT_BOTTOM:
                        digits = new Pair<>(bitmap.getWidth() - width, bitmap.getHeight() - height);
                        break;
                    case RIGHT_TOP:
                        digits = new Pair<>(bitmap.getWidth() - width, 0);
                        break;
                    case LEFT_BOTTOM:
                        digits = new Pair<>(0, bitmap.getHeight() - height);
                        break;
                }

                if (digits != null && digits.first != null && digits.second != null)
                    canvas.drawBitmap(stickerBitmap, digits.first, digits.second, null);
            }
        }

        return bitmap;
    }

    @Override
    public File getFile() {
        Bitmap bitmap = getBitmap();
        if (bitmap == null)
            return null;

        return MediaFileManager.INSTANCE.saveBitmapToFeedFile(bitmap, FeedType.POST);
    }
}
