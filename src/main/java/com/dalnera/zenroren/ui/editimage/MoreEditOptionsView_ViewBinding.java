/*
 * Binds MoreEditOptionsView's twelve view fields to children of the inflated layout and clears
 * them again. The constructor looks each id up with ButterKnife's required lookups, which throw
 * when an id is absent. The AsType variants also check the view's class. unbind nulls the same
 * twelve fields.
 */
package com.dalnera.zenroren.ui.editimage;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnera.zenroren.R;

public class MoreEditOptionsView_ViewBinding implements Unbinder {
    public MoreEditOptionsView_ViewBinding(MoreEditOptionsView moreEditOptionsView, View view) {
        this.target = moreEditOptionsView;
        moreEditOptionsView.squareBtn = Utils.findRequiredView(view, R.id.squareImageOption, "field 'squareBtn'");
        moreEditOptionsView.rotateBtn = Utils.findRequiredView(view, R.id.rotateImageOption, "field 'rotateBtn'");
        moreEditOptionsView.cropBtn = Utils.findRequiredView(view, R.id.cropImageOption, "field 'cropBtn'");
        moreEditOptionsView.borderBtn = Utils.findRequiredView(view, R.id.borderImageOption, "field 'borderBtn'");
        moreEditOptionsView.letterboxBtn = Utils.findRequiredView(view, R.id.letterboxImageOption, "field 'letterboxBtn'");
        // RecyclerView, seek bar and labels are fetched with a class check, as their fields use
        // specific types.
        moreEditOptionsView.recyclerView = Utils.findRequiredViewAsType(view, R.id.backgroundRecyclerView, "field 'recyclerView'", RecyclerView.class);
        moreEditOptionsView.seekBar = Utils.findRequiredViewAsType(view, R.id.seekbar, "field 'seekBar'", AppCompatSeekBar.class);
        moreEditOptionsView.editCategories = Utils.findRequiredView(view, R.id.editCategories, "field 'editCategories'");
        moreEditOptionsView.seekbarLayout = Utils.findRequiredView(view, R.id.seekbarLayout, "field 'seekbarLayout'");
        moreEditOptionsView.recyclerViewLayout = Utils.findRequiredView(view, R.id.recyclerViewLayout, "field 'recyclerViewLayout'");
        moreEditOptionsView.recyclerViewLabel = Utils.findRequiredViewAsType(view, R.id.recyclerViewLabel, "field 'recyclerViewLabel'", TextView.class);
        moreEditOptionsView.seekbarLabel = Utils.findRequiredViewAsType(view, R.id.seekbarLabel, "field 'seekbarLabel'", TextView.class);
    }

    /**
     * Holds the bound panel until unbind sets it to null, so a null value marks the bindings as
     * cleared.
     */
    private MoreEditOptionsView target;

    @Override
    public void unbind() {
        MoreEditOptionsView target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing every field drops the panel's references to its child views.
        target.squareBtn = null;
        target.rotateBtn = null;
        target.cropBtn = null;
        target.borderBtn = null;
        target.letterboxBtn = null;
        target.recyclerView = null;
        target.seekBar = null;
        target.editCategories = null;
        target.seekbarLayout = null;
        target.recyclerViewLayout = null;
        target.recyclerViewLabel = null;
        target.seekbarLabel = null;
    }
}
