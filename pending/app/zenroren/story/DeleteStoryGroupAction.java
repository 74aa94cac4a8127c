package app.zenroren.story;

import app.data.model.DraftPost;
import zenroren.plan.PlanViewModel;
import app.zenroren.pages.ThreadUtils;

import r0.r.c.j;

public final class DeleteStoryGroupAction extends r0.r.c.k implements r0.r.b.l<d.a.a.d_2, r0.l> {
    public final DraftPost $storyGroup;
    public final PlanViewModel $viewModel;

    public DeleteStoryGroupAction(PlanViewModel planViewModel, DraftPost draftPost) {
        super(1);
        this.$viewModel = planViewModel;
        this.$storyGroup = draftPost;
    }

    @Override
    public Object f(Object confirmDialog) {
        j.e((d.a.a.d_2) confirmDialog, "it");
        // The group is removed from the view model first. File deletion is then handed to a
        // background task.
        this.$viewModel.removeGroup(this.$storyGroup);
        ThreadUtils.runInBackground(new DeleteStoryFilesTask(this), true);
        return r0.l.a;
    }
}
