/*
 * Turns a list of copied media files into one new story group for an account. Each copy result
 * becomes a story holding its position, absolute path and PHOTO or VIDEO type. The group gets a
 * random UUID as its id and is added at the top of the view model's list. It is then posted,
 * inserted into the DraftDao2 store and reported with one "post_added" analytics event per file.
 * The list is posted before the insert, so observers may see the group before it is stored.
 */
package zenroren.plan;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.data.model.DraftPost;
import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;
import app.zenroren.helper.AddPostHelper;
import app.zenroren.model.PostDraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import androidx.lifecycle.MutableLiveData;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StoryGroupCreator implements Runnable {
    public final PlanViewModel viewModel;
    public final List files;
    public final SocialAccount account;

    public StoryGroupCreator(PlanViewModel planViewModel, List list, SocialAccount socialAccount) {
        this.viewModel = planViewModel;
        this.files = list;
        this.account = socialAccount;
    }

    @Override
    public final void run() {
        List list;
        ArrayList stories = new ArrayList();
        int index = 0;
        for (Object obj : this.files) {
            int nextIndex = index + 1;
            // This is Kotlin's index overflow guard; it throws only once more than
            // Integer.MAX_VALUE items have been numbered.
            if (index >= 0) {
                AddPostHelper.CopyResult copyResult = (AddPostHelper.CopyResult) obj;
                // For example, files [photo.jpg, clip.mp4] give stories (0, photo path, PHOTO) and
                // (1, clip path, VIDEO).
                stories.add(new PostDraft(index, copyResult.file.getAbsolutePath(), copyResult.isVideo ? ScheduledPost.MediaType.VIDEO : ScheduledPost.MediaType.PHOTO));
                index = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
        // A fresh UUID per run gives a new id each time, so running the task twice creates two
        // groups.
        DraftPost draftPost = new DraftPost(uuid, this.account.id, null, stories);
        MutableLiveData<List<DraftPost>> groups = this.viewModel.groups;
        List<DraftPost> current = groups.getValue();
        // When groups holds no list, null is posted and the new group exists only in the store
        // until the groups are loaded again.
        if (current != null) {
            current.add(0, draftPost);
            list = current;
        } else {
            list = null;
        }
        groups.postValue(list);
        // The insert runs on whichever thread calls run.
        PlanViewModel.getStore(this.viewModel).insert(draftPost);
        // Log a "post_added" analytics event for each story file
        for (AddPostHelper.CopyResult result : (List<AddPostHelper.CopyResult>) this.files) {
            String postType = (result.isVideo ? ScheduledPost.MediaType.VIDEO : ScheduledPost.MediaType.PHOTO).name();
            File file = result.file;
            Intrinsics.checkNotNullParameter(file, "file");
            int fileSizeMb = -1;
            try {
                // Rounded up to whole megabytes: 1,572,864 bytes is 1.5 MB and becomes 2;
                // File.length gives 0 for a missing file, and -1 remains only if an exception is
                // thrown.
                fileSizeMb = (int) (float) Math.ceil(file.length() / 1024.0F / 1024);
            } catch (Exception ignored) {
            }
            Intrinsics.checkNotNullParameter("story", "feedType");
            FirebaseAnalytics analytics = com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE);
            Bundle bundle = new Bundle();
            if (postType != null) {
                bundle.putString("post_type", postType);
            }
            bundle.putString("feed_type", "story");
            // The file_size key is left out only when the size could not be computed.
            if (fileSizeMb != -1) {
                String fileSize = String.valueOf(fileSizeMb);
                Intrinsics.checkNotNullParameter("file_size", "key");
                Intrinsics.checkNotNullParameter(fileSize, "value");
                bundle.putString("file_size", fileSize);
            }
            analytics.logEvent("post_added", bundle);
        }
    }
}
