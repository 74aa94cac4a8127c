package com.dalnera.zenroren.ui.repost;

import android.os.Bundle;

import app.zenroren.fragment.BaseActivity;
import app.zenroren.repost.RepostTutorialFragment;

import com.dalnera.zenroren.R;

import k0.n.b.c0;
import k0.n.b.k0_2;

public final class RepostActivity extends BaseActivity {

    public boolean isTutorial;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        enableHomeAsUp();

        // A missing "open_tutorial" extra counts as false, so the edit screen is the default.
        isTutorial = getIntent().getBooleanExtra("open_tutorial", false);

        if (isTutorial) {
            setTitleRes(R.string.repost_tutorial);
            c0 fragmentManager = P();
            k0_2 transaction = new k0.n.b.a_2(fragmentManager);
            transaction.g(R.id.fragment_container, new RepostTutorialFragment());
            transaction.d();
        } else {
            RepostEditFragment repostEditFragment = new RepostEditFragment();
            Bundle bundle = new Bundle();
            // Forwarded under the same "repost_post" key that RepostEditFragment reads back from
            // its arguments.
            bundle.putSerializable("repost_post", getIntent().getSerializableExtra("repost_post"));
            repostEditFragment.b1(bundle);
            c0 fragmentManager = P();
            k0_2 transaction = new k0.n.b.a_2(fragmentManager);
            transaction.g(R.id.fragment_container, repostEditFragment);
            transaction.d();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The tutorial never survives a pause, so leaving it always closes it instead of returning
        // to it.
        if (isTutorial) {
            finish();
        }
    }

}
