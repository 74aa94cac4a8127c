/*
 * Keeps only the media files that stored data still points to. It gathers the paths of every
 * scheduled post, including posts carried by manually imported drafts and the children of carousel
 * posts, and the file path of every story in every stored story group. It then deletes any file in
 * the app's Posts or Stories folder whose absolute path is not in the matching list, and finally
 * deletes every entry in the tmp folder. Matching is by exact string, so stored paths must be
 * absolute paths in the same form File.getAbsolutePath returns. The class holds no state, so the
 * single INSTANCE can be run from any thread.
 */
package zenroren.cleanup;

import app.data.model.DraftPost;
import app.data.model.PostDraft;
import app.data.model.ScheduledPost;
import app.zenroren.pages.AppLog;
import com.dalnera.zenroren.PlannerApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GhostFileCleaner implements Runnable {
    public static final GhostFileCleaner INSTANCE = new GhostFileCleaner();

    // Deletes post and story files that no stored item refers to, then empties the tmp folder
    @Override
    public final void run() {
        // Copied into a mutable list so the posts of imported drafts can be appended to the same
        // list before the paths are collected.
        List posts = CollectionsKt.toMutableList(PlannerApp.Accessors.getAppDb().postDao().findAll());
        Iterable drafts = PlannerApp.Accessors.getAppDb().hashtagDao().getAll();
        ArrayList importedDrafts = new ArrayList();
        for (Object obj : drafts) {
            // Only drafts flagged as manual imports add their postInfo, so files of other drafts
            // are not protected by this pass.
            if (((PostDraft) obj).manualImport) {
                importedDrafts.add(obj);
            }
        }
        ArrayList importedPosts = new ArrayList(importedDrafts.size());
        Iterator it = importedDrafts.iterator();
        while (it.hasNext()) {
            importedPosts.add(((PostDraft) it.next()).postInfo);
        }
        ((ArrayList) posts).addAll(importedPosts);
        ArrayList postPaths = new ArrayList();
        ArrayList allPosts = (ArrayList) posts;
        Iterator postIterator = allPosts.iterator();
        while (postIterator.hasNext()) {
            ScheduledPost scheduledPost = (ScheduledPost) postIterator.next();
            String imagePath = scheduledPost.mediaUrl;
            // A null path makes this check throw, which ends the run before any file is deleted.
            Intrinsics.checkNotNullExpressionValue(imagePath, "it.imageFilePath");
            postPaths.add(imagePath);
            // Only one level of carousel children is read; each child's own file is kept alongside
            // the parent's.
            if (scheduledPost.mediaType == ScheduledPost.MediaType.CAROUSEL) {
                Iterable<ScheduledPost> iterable = scheduledPost.carouselItems;
                Intrinsics.checkNotNullExpressionValue(iterable, "it.children");
                for (ScheduledPost child : iterable) {
                    String childPath = child.mediaUrl;
                    Intrinsics.checkNotNullExpressionValue(childPath, "child.imageFilePath");
                    postPaths.add(childPath);
                }
            }
        }
        // The folder is created if missing so that listFiles below can return an array; a new,
        // empty folder gives nothing to delete.
        File postsDir = new File(PlannerApp.Accessors.getApp().getFilesDir(), "Posts");
        if (!postsDir.exists()) {
            postsDir.mkdir();
        }
        // listFiles returns null when the path is not a readable directory, in which case the
        // whole Posts pass is skipped.
        File[] postFiles = postsDir.listFiles();
        if (postFiles != null) {
            for (File postFile : postFiles) {
                Intrinsics.checkNotNullExpressionValue(postFile, "it");
                String absolutePath = postFile.getAbsolutePath();
                // For example, if Posts holds a.jpg and b.jpg and only a.jpg's absolute path is
                // stored, b.jpg is deleted; the log line is written only when delete reports
                // success.
                if (!postPaths.contains(absolutePath) && postFile.delete()) {
                    AppLog.logVerbose("FileUtils", "Ghost post file deleted " + absolutePath);
                }
            }
        }
        ArrayList storyPaths = new ArrayList();
        Iterator<DraftPost> groupIterator = PlannerApp.Accessors.getAppDb().draftDao2().getAll().iterator();
        while (groupIterator.hasNext()) {
            List<app.zenroren.model.PostDraft> storyItems = groupIterator.next().stories;
            Intrinsics.checkNotNullExpressionValue(storyItems, "it.stories");
            ArrayList groupPaths = new ArrayList(storyItems.size());
            Iterator<app.zenroren.model.PostDraft> storyIterator = storyItems.iterator();
            while (storyIterator.hasNext()) {
                // Story paths are not null-checked; a null entry simply never matches a file on
                // disk.
                groupPaths.add(storyIterator.next().filePath);
            }
            storyPaths.addAll(groupPaths);
        }
        File storiesDir = new File(PlannerApp.Accessors.getApp().getFilesDir(), "Stories");
        if (!storiesDir.exists()) {
            storiesDir.mkdir();
        }
        File[] storyFiles = storiesDir.listFiles();
        if (storyFiles != null) {
            for (File storyFile : storyFiles) {
                Intrinsics.checkNotNullExpressionValue(storyFile, "it");
                String absolutePath2 = storyFile.getAbsolutePath();
                if (!storyPaths.contains(absolutePath2) && storyFile.delete()) {
                    AppLog.logVerbose("FileUtils", "Ghost story file deleted " + absolutePath2);
                }
            }
        }
        // Unlike Posts and Stories, tmp is emptied with no reference check; File.delete removes
        // subfolders only if they are already empty.
        File tmpDir = new File(PlannerApp.Accessors.getApp().getFilesDir(), "tmp");
        if (!tmpDir.exists()) {
            tmpDir.mkdir();
        }
        File[] tmpFiles = tmpDir.listFiles();
        if (tmpFiles != null) {
            for (File tmpFile : tmpFiles) {
                tmpFile.delete();
            }
        }
    }
}
