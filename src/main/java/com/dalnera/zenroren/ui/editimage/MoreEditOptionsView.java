/*
 * Bottom panel offering the image edit options. The constructor inflates layout_edit_more into
 * this layout, binds the child views, shows the category row and gives the five option buttons
 * click listeners built with this panel. showColorOptions fills a horizontal swatch list and
 * showWidthOptions sets up a seek bar, each passing picks to the callback it receives.
 * showEditCategories shows the category row and hides both of those layouts, and reset also
 * restores the public state fields.
 */
package com.dalnera.zenroren.ui.editimage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnera.zenroren.R;

import app.editimage.filter.ColorOptionClickListener;
import app.editimage.filter.RotateClickListener;
import app.editimage.filter.BlackBrushClickListener;
import app.editimage.filter.ClearClickListener;
import app.editimage.filter.WhiteBrushClickListener;
import app.editimage.filter.HexColorAdapter;
import app.data.dao.AndroidUtils;
import app.zenroren.pages.ResultCallback;

import java.util.ArrayList;

public class MoreEditOptionsView extends RelativeLayout {

    /**
     * Receives the seek bar progress unchanged, 0 to 15, from the listener set in
     * showWidthOptions.
     */
    public interface OnStrokeSizeChangedListener {
        void onStrokeSizeChanged(int strokeWidth);
    }

    /**
     * The panel's options, as the button listeners report them: clear is the crop button, the
     * white brush the letterbox, the black brush the border and the colour the square fill.
     */
    public interface EditOptionListener {
        void onClear();
        void onRotationChanged(int degrees);
        void onWhiteBrushChanged(int width, int color);
        void onColorChanged(int color);
        void onBlackBrushChanged(int width, int color);
    }

    @BindView(R.id.squareImageOption)
    public View squareBtn;
    @BindView(R.id.rotateImageOption)
    public View rotateBtn;
    @BindView(R.id.cropImageOption)
    public View cropBtn;
    @BindView(R.id.borderImageOption)
    public View borderBtn;
    @BindView(R.id.letterboxImageOption)
    public View letterboxBtn;
    @BindView(R.id.backgroundRecyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.seekbar)
    public AppCompatSeekBar seekBar;
    @BindView(R.id.editCategories)
    public View editCategories;
    @BindView(R.id.seekbarLayout)
    public View seekbarLayout;
    @BindView(R.id.recyclerViewLayout)
    public View recyclerViewLayout;
    @BindView(R.id.recyclerViewLabel)
    public TextView recyclerViewLabel;
    @BindView(R.id.seekbarLabel)
    public TextView seekbarLabel;

    /**
     * Public state for the option click listeners, which are built with this panel; reset puts
     * back these defaults.
     */
    public int selectedIndex = 0;
    public int strokeWidth = 0;
    public int brushColor = Color.WHITE;
    public int rotation = 0;

    /**
     * Set through setClickCallback and null until then.
     */
    public EditOptionListener editListener;

    public MoreEditOptionsView(Context context, AttributeSet set) {
        super(context, set);
        View view = inflate(context, R.layout.layout_edit_more, this);
        // inflate with a root returns the root, so these params size this panel itself: full
        // width, 140dp tall.
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtils.dpToPx(context, 140)));
        ButterKnife.bind(this, view);

        // Needs the bound views, so it must come after ButterKnife.bind.
        showEditCategories();
        cropBtn.setOnClickListener(new ClearClickListener(this));
        letterboxBtn.setOnClickListener(new WhiteBrushClickListener(this));
        rotateBtn.setOnClickListener(new RotateClickListener(this));
        borderBtn.setOnClickListener(new BlackBrushClickListener(this));
        squareBtn.setOnClickListener(new ColorOptionClickListener(this));
    }

    /**
     * Builds a new layout manager and adapter on each call, replacing the earlier list. It changes
     * no visibility, so after showEditCategories the list stays hidden until something else shows
     * recyclerViewLayout.
     */
    public final void showColorOptions(final String label, final ResultCallback<String> clickCallback) {
        recyclerViewLabel.setText(label);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // The list order is the display order. Every entry is a #RRGGBB hex string, and white
        // comes first, matching the default brushColor.
        ArrayList<String> colors = new ArrayList<>();
        colors.add("#ffffff");
        colors.add("#000000");
        colors.add("#E0E0E0");
        colors.add("#81D4FA");
        colors.add("#B39DDB");
        colors.add("#F48FB1");
        colors.add("#CE93D8");
        colors.add("#A5D6A7");
        colors.add("#C5E1A5");
        colors.add("#E6EE9C");
        colors.add("#FFF59D");
        colors.add("#FFE082");
        colors.add("#FFCC80");
        colors.add("#B71C1C");
        colors.add("#880E4F");
        colors.add("#4A148C");
        colors.add("#311B92");
        colors.add("#1A237E");
        colors.add("#0D47A1");
        colors.add("#01579B");
        colors.add("#006064");
        colors.add("#004D40");
        colors.add("#2E7D32");
        colors.add("#558B2F");
        colors.add("#9E9D24");
        colors.add("#F9A825");
        colors.add("#FF8F00");
        colors.add("#E65100");
        colors.add("#FF7043");
        colors.add("#3E2723");
        colors.add("#424242");
        colors.add("#9E9E9E");
        colors.add("#37474F");

        HexColorAdapter adapter = new HexColorAdapter(colors, getContext());
        adapter.clickCallback = clickCallback;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Back to the categories, with the default colour and no width or selection kept.
     */
    public void reset() {
        selectedIndex = 0;
        strokeWidth = 0;
        brushColor = Color.WHITE;
        rotation = 0;
        showEditCategories();
    }

    /**
     * Unlike showEditCategories, hides only the category row and leaves the seek bar and list
     * layouts as they are.
     */
    public void resetOptions() {
        editCategories.setVisibility(GONE);
    }

    /**
     * Like showColorOptions, changes no visibility.
     */
    public final void showWidthOptions(final String label, final OnStrokeSizeChangedListener listener) {
        seekbarLabel.setText(label);
        // The listener is set before setMax and setProgress, and fromUser is ignored, so if the
        // bar was not at 0 the reset to 0 is reported to the new listener as width 0.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onStrokeSizeChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBar.setMax(15);
        seekBar.setProgress(0);
    }

    /* Setters / Getters */

    public void showEditCategories() {
        editCategories.setVisibility(VISIBLE);
        seekbarLayout.setVisibility(GONE);
        recyclerViewLayout.setVisibility(GONE);
    }

    /**
     * Replaces any earlier listener; null is stored as given.
     */
    public void setClickCallback(EditOptionListener callback) {
        editListener = callback;
    }

}
