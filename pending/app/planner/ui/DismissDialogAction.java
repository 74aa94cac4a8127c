package app.planner.ui;

import com.dalnera.zenroren.ui.MainActivity;

import app.data.dao.AndroidUtils;

import d.a.a.d_2;

import r0.r.b.l;

public final class DismissDialogAction extends r0.r.c.k implements l<d_2, r0.l> {
    public final d_2 dialog;
    public final MainActivity activity;

    public DismissDialogAction(d_2 dialog, MainActivity activity) {
        super(1);
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public Object f(Object o) {
        Intrinsics.checkNotNullParameter((d_2) o, "it");
        AndroidUtils.rateApp(this.activity);
        this.dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
