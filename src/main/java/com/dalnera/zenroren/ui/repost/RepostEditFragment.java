/*
 * Builds the repost editing screen from the MediaItem passed under "repost_post". It makes one
 * pager page per carousel child, or a single page for a plain post, and each page starts with a
 * dark sticker in the bottom-left corner. The sticker position and theme controls stay visible
 * only when some item has no caption. The ButterKnife binding class handles clicks on those
 * controls and on submit by calling into the adapter field built here. On resume, video pages are
 * started again.
 */
package com.dalnera.zenroren.ui.repost;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnera.zenroren.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import app.account2.AccountManager;
import app.zenroren.fragment.BaseActivity;
import app.zenroren.fragment.BaseFragment;
import app.zenroren.model.MediaItem;
import app.zenroren.repost.RepostAdapter;
import app.zenroren.repost.RepostAdapter.RepostItem;
import app.zenroren.repost.RepostItemSource.StickerPosition;
import app.zenroren.repost.RepostItemSource.StickerTheme;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;


public class RepostEditFragment extends BaseFragment {
    @BindView(R.id.repostViewPager)
    public ViewPager2 repostViewPager;
    @BindView(R.id.circleIndicator)
    public WormDotsIndicator circleIndicator;
    @BindView(R.id.repostStickerPosition)
    public View repostStickerPosition;
    @BindView(R.id.repostStickerTheme)
    public View repostStickerTheme;
    public RepostAdapter adapter;
    public MediaItem postInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_repost_edit;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Without an account, the host activity finishes and the method returns before the adapter
        // is created. This is why onResume accepts a null adapter.
        if (!AccountManager.INSTANCE.hasAccounts()) {
            requireActivity().finish();
            return;
        }

        FragmentActivity activity = requireActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity activ = (BaseActivity) activity;
            String string = activ.getString(R.string.edit_repost_title);
            activ.setTitleText(string);
        }


        // postInfo must end up non-null, because hasCarousel and the item building below read it
        // with no check.
        if (getArguments() != null) {
            postInfo = (MediaItem) getArguments().getSerializable("repost_post");
        }

        ArrayList<RepostItem> items = new ArrayList<>();
        if (!hasCarousel()) {
            // The first RepostItem argument is 1 when the item has a caption and 0 otherwise.
            items.add(new RepostItem(postInfo.hasCaption() ? 1 : 0, postInfo,
                    StickerPosition.LEFT_BOTTOM,
                    StickerTheme.DARK
            ));
        } else {
            for (MediaItem carouselItem : postInfo.children.items) {
                // StickerView.setPostInfo reads imageUrl and shortcode, so copying the parent's
                // values makes each child's sticker show the parent's data. The children are
                // changed in place.
                carouselItem.imageUrl = postInfo.imageUrl;
                carouselItem.shortcode = postInfo.shortcode;
                carouselItem.videoUrl = postInfo.videoUrl;

                items.add(new RepostItem(
                        carouselItem.hasCaption() ? 1 : 0, carouselItem,
                        StickerPosition.LEFT_BOTTOM,
                        StickerTheme.DARK
                ));
            }
        }

        adapter = new RepostAdapter(items);

        // The offscreen limit equals the page count, so every page is kept rather than recreated
        // when scrolled away.
        repostViewPager.setOffscreenPageLimit(items.size());
        repostViewPager.setAdapter(adapter);

        // A single page gets an INVISIBLE indicator rather than a GONE one, so the indicator keeps
        // its space in the layout.
        if (items.size() == 1) {
            circleIndicator.setVisibility(View.INVISIBLE);
        } else {
            circleIndicator.setVisibility(View.VISIBLE);
            circleIndicator.setViewPager2(repostViewPager);
        }

        // This becomes true as soon as one item lacks a caption. For example, a carousel of three
        // where only the second item has none still shows both controls.
        boolean showCaptionToggle = false;
        if (hasCarousel()) {
            for (MediaItem item : postInfo.children.items) {
                if (!item.hasCaption()) {
                    showCaptionToggle = true;
                    break;
                }
            }
        } else {
            showCaptionToggle = !postInfo.hasCaption();
        }

        if (!showCaptionToggle) {
            repostStickerPosition.setVisibility(View.GONE);
            repostStickerTheme.setVisibility(View.GONE);
        }
    }

    /**
     * True only for a children list that is non-null and non-empty. Throws if postInfo is null.
     */
    public final boolean hasCarousel() {
        return postInfo.children != null && postInfo.children.items != null && !postInfo.children.items.isEmpty();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter == null) {
            return;
        }

        // Resumes playback of each attached RepostVideoView that is not already playing, for
        // example after coming back from another screen.
        ArrayList<RepostVideoView> videoViews = new ArrayList<>();
        for (Object layout : adapter.attachedLayouts) {
            if (layout instanceof RepostVideoView) {
                videoViews.add((RepostVideoView) layout);
            }
        }
        for (RepostVideoView x : videoViews) {
            if (!x.videoView.isPlaying())
                x.videoView.start();
        }
    }

}
