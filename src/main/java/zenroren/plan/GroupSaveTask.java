/*
 * Runnable that writes one story group back through the store's update; PlanViewModel submits it
 * to its executor after reordering or editing a group.
 */
package zenroren.plan;

import app.data.model.DraftPost;

public final class GroupSaveTask implements Runnable {
    public final PlanViewModel viewModel;
    public final DraftPost storyGroup;

    public GroupSaveTask(PlanViewModel planViewModel, DraftPost draftPost) {
        this.viewModel = planViewModel;
        this.storyGroup = draftPost;
    }

    @Override
    public final void run() {
        PlanViewModel.getStore(this.viewModel).update(this.storyGroup);
    }
}
