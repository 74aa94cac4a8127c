/*
 * Runs when the user confirms the how-to dialog. It stores the count captured when that dialog was
 * built, plus one, then opens Instagram. Because the count is captured rather than re-read, two
 * dialogs built from the same count store the same value.
 */
package app.feed.importpost;

import app.data.dao.AndroidUtils;
import com.dalnera.zenroren.ui.importinstapost.ImportMissingPostActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TutorialDismissHandler extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final ImportMissingPostActivity activity;
    public final int tutorialCount;

    public TutorialDismissHandler(ImportMissingPostActivity importMissingPostActivity, int i) {
        super(1);
        this.activity = importMissingPostActivity;
        this.tutorialCount = i;
    }

    @Override
    public Unit invoke(MaterialDialog confirmDialog) {
        Intrinsics.checkNotNullParameter(confirmDialog, "it");
        AndroidUtils.putInt("show_import_post_tutorial_count", this.tutorialCount + 1);
        ImportMissingPostActivity importMissingPostActivity = this.activity;
        AndroidUtils.openInstagram(importMissingPostActivity);
        return kotlin.Unit.INSTANCE;
    }
}
