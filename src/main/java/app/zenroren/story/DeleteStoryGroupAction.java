/*
 * Invoked with a MaterialDialog to delete a story group. The group is first removed through the
 * view model's deleteGroup, then its story files are deleted by a task run through
 * ThreadUtils.runInBackground.
 */
package app.zenroren.story;

import app.data.model.DraftPost;
import zenroren.plan.PlanViewModel;
import app.zenroren.pages.ThreadUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteStoryGroupAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final DraftPost storyGroup;
    public final PlanViewModel viewModel;

    public DeleteStoryGroupAction(PlanViewModel planViewModel, DraftPost draftPost) {
        super(1);
        this.viewModel = planViewModel;
        this.storyGroup = draftPost;
    }

    @Override
    public Unit invoke(MaterialDialog confirmDialog) {
        Intrinsics.checkNotNullParameter(confirmDialog, "it");
        this.viewModel.deleteGroup(this.storyGroup);
        // The task reads storyGroup back through this action, so the same group object passed to
        // deleteGroup decides which files are removed.
        ThreadUtils.runInBackground(new DeleteStoryFilesTask(this), true);
        return Unit.INSTANCE;
    }
}
