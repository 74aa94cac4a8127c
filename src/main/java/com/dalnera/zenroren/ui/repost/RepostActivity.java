/*
 * Hosts one of two fragments in a single container, chosen by the boolean "open_tutorial" intent
 * extra, which is false when the extra is absent. With the flag set, it shows the tutorial
 * fragment under the tutorial title. Otherwise it passes the serializable "repost_post" extra
 * unchanged to a new edit fragment as that fragment's argument. The flag is kept in a field so
 * onPause can finish the activity whenever the tutorial screen is left, which means returning
 * never lands back on it.
 */
package com.dalnera.zenroren.ui.repost;

import android.os.Bundle;

import app.zenroren.fragment.BaseActivity;
import app.zenroren.repost.RepostTutorialFragment;

import com.dalnera.zenroren.R;

import androidx.fragment.app.FragmentTransaction;

public final class RepostActivity extends BaseActivity {

    public boolean isTutorial;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        enableHomeAsUp();

        isTutorial = getIntent().getBooleanExtra("open_tutorial", false);

        if (isTutorial) {
            setTitleRes(R.string.repost_tutorial);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, new RepostTutorialFragment());
            transaction.commit();
        } else {
            RepostEditFragment repostEditFragment = new RepostEditFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("repost_post", getIntent().getSerializableExtra("repost_post"));
            repostEditFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, repostEditFragment);
            transaction.commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (isTutorial) {
            finish();
        }
    }

}
