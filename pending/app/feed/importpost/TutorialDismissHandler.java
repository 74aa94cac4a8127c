package app.feed.importpost;

import app.data.dao.AndroidUtils;
import com.dalnera.zenroren.ui.importinstapost.ImportMissingPostActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs when the tutorial's open-Instagram button is pressed.
 */
public final class TutorialDismissHandler extends r0.r.c.k implements r0.r.b.l<d.a.a.d_2, r0.l> {
    public final ImportMissingPostActivity activity;
    public final int tutorialCount;

    public TutorialDismissHandler(ImportMissingPostActivity importMissingPostActivity, int i) {
        super(1);
        this.activity = importMissingPostActivity;
        this.tutorialCount = i;
    }

    @Override // r0.r.b.l
    public r0.l f(d.a.a.d_2 confirmDialog) {
        Intrinsics.checkNotNullParameter(confirmDialog, "it");
        // Stores the count the tutorial was shown with, plus one. After the second press the
        // tutorial is skipped.
        AndroidUtils.putInt("show_import_post_tutorial_count", this.tutorialCount + 1);
        ImportMissingPostActivity importMissingPostActivity = this.activity;
        AndroidUtils.openInstagram(importMissingPostActivity);
        return kotlin.Unit.INSTANCE;
    }
}
