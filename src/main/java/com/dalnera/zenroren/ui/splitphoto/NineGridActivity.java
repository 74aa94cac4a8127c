/*
 * Hosts a NineGridEditFragment in the shared fragment container, with an up button and the
 * nine-grid title, handing the "image_path" string from the launching intent to the fragment as
 * its "image_path" argument.
 */
package com.dalnera.zenroren.ui.splitphoto;

import android.os.Bundle;

import com.dalnera.zenroren.R;

import app.zenroren.fragment.BaseActivity;
import app.zenroren.preview.NineGridEditFragment;

import androidx.fragment.app.FragmentTransaction;

public final class NineGridActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        enableHomeAsUp();
        setTitleRes(R.string.nine_grid_title);

        // Null when the launcher sent no "image_path"; that null is passed on to the fragment
        // unchanged.
        String imagePath = getIntent().getStringExtra("image_path");
        NineGridEditFragment fragment = new NineGridEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("image_path", imagePath);
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, fragment);
        transaction.commit();
    }
}
