package app.feed.home;

import app.data.dao.AndroidUtils;

public final class CoachMarkListener extends d.i.a.d_2.l {
    public final HomeFragment fragment;

    public CoachMarkListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // d.i.a.d_2.l
    public void a(d.i.a.d_2 tutorial) {
        tutorial.b(false);
        // Both callbacks clear this flag, so the import coach mark is not shown again.
        AndroidUtils.putBoolean("import_post_coach_mark", false);
    }

    @Override // d.i.a.d_2.l
    public void b(d.i.a.d_2 tutorial) {
        tutorial.b(true);
        AndroidUtils.putBoolean("import_post_coach_mark", false);
        // onDismiss runs only when isEmpty2 is true.
        if (this.fragment.getTabListener().isEmpty2()) {
            this.fragment.getTabListener().onDismiss();
        }
    }
}
