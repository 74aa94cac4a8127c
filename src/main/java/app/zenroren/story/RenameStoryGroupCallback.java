/*
 * Applies a name typed into a dialog to a story group. Empty input leaves the dialog open and
 * changes nothing. Any other text dismisses the dialog, sets the name on the group and passes the
 * changed group to the view model's updateGroup.
 */
package app.zenroren.story;

import app.data.model.DraftPost;
import zenroren.plan.PlanViewModel;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RenameStoryGroupCallback extends Lambda<Unit> implements Function2<MaterialDialog, CharSequence, Unit> {
    public final DraftPost storyGroup;
    public final PlanViewModel viewModel;

    public RenameStoryGroupCallback(DraftPost draftPost, PlanViewModel planViewModel) {
        super(2);
        this.storyGroup = draftPost;
        this.viewModel = planViewModel;
    }

    @Override
    public Unit invoke(MaterialDialog dialog, CharSequence text) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(text, "text");
        // Only empty text is refused; a lone space has length 1 and is accepted as a name.
        if (text.length() > 0) {
            dialog.dismiss();
            String name = text.toString();
            Intrinsics.checkNotNullParameter(name, "name");
            // The group is changed in place before updateGroup, so any other holder of this object
            // sees the new name at once.
            this.storyGroup.name = name;
            this.viewModel.updateGroup(this.storyGroup);
        }
        return Unit.INSTANCE;
    }
}
