/*
 * Turns a post with media into scheduling requests for the server. uploadInBackground runs an
 * UploadTask, which calls uploadFile for a get/put URL pair per media file and per thumbnail and
 * collects them in an UploadInfo map keyed by the local media path. Once that map is on the post,
 * uploadPost schedules the main account, then uploadForAccounts schedules every cross-posting
 * account under one shared requestId, each body built by buildRequest from the map's get URLs, and
 * deleteFiles removes the local files afterwards. allUploading and allSucceeded summarize the
 * per-file states, and UPLOAD_STATE holds the notification texts for the upload service library.
 */
package app.zenroren.upload;

import android.content.Context;

import app.account2.AccountManager;
import app.account2.AccountUtils;
import app.api.ApiClient;
import app.api.UploadUrlService;
import app.captions.ScheduleManager;
import app.data.model.PostResponse;
import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;
import app.data.model.UploadInfo;
import app.zenroren.network.models.Media;
import app.zenroren.network.models.SchedulePostBody;
import app.zenroren.network.models.UploadUrlResponse;
import app.zenroren.pages.ResultListener;
import app.zenroren.pages.ThreadUtils;

import com.dalnera.zenroren.PlannerApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.app.NotificationCompat;

import net.gotev.uploadservice.UploadServiceConfig;
import net.gotev.uploadservice.data.UploadNotificationConfig;
import net.gotev.uploadservice.data.UploadNotificationStatusConfig;
import net.gotev.uploadservice.placeholders.Placeholder;

import retrofit2.Response;

public final class PostUploader {
    /**
     * Single shared instance; getMimeType and uploadFile take it as a parameter but never read it.
     */
    public static final PostUploader INSTANCE = new PostUploader();
    /**
     * Notification texts for each upload phase, built once when the class is first loaded.
     */
    public static final UploadNotificationConfig UPLOAD_STATE;

    static {
        // A default channel must be set on UploadServiceConfig before this class is first used:
        // checkNotNull throws on a null channel, which makes class initialization fail.
        String channelId = UploadServiceConfig.getDefaultNotificationChannel();
        Intrinsics.checkNotNull(channelId);
        // Placeholder.Progress stays in the text for the upload service library to replace with
        // the live progress.
        String uploadingMessage = new StringBuilder("Uploading your post. Progress: ").append(Placeholder.Progress).toString();
        UploadNotificationStatusConfig uploadingState = new UploadNotificationStatusConfig("Uploading", uploadingMessage);
        // Success and cancelled states set the stock upload icon and default color explicitly,
        // while the uploading and error states take the constructor defaults.
        UploadNotificationStatusConfig successState = new UploadNotificationStatusConfig("Success", "Post uploaded successfully.", android.R.drawable.ic_menu_upload, NotificationCompat.COLOR_DEFAULT, null, null, new ArrayList<>(3), false, true);
        UploadNotificationStatusConfig errorState = new UploadNotificationStatusConfig("Error", "There was some error uploading your post.");
        UploadNotificationStatusConfig cancelledState = new UploadNotificationStatusConfig("Upload Cancelled", "Post upload was cancelled.", android.R.drawable.ic_menu_upload, NotificationCompat.COLOR_DEFAULT, null, null, new ArrayList<>(3), false, true);
        UPLOAD_STATE = new UploadNotificationConfig(channelId, false, uploadingState, successState, errorState, cancelledState);
    }

    /**
     * Derives the name sent to the server from the last path segment plus an extension chosen by
     * the type's ordinal: .jpg for 0, .mp4 for 1, none otherwise. For example, "/data/x/clip" with
     * ordinal 1 gives "clip.mp4". The file itself is never opened.
     */
    public final String buildFileName(String filePath, ScheduledPost.MediaType mediaType) {
        File file = new File(filePath);
        int ordinal = mediaType.ordinal();
        return file.getName() + (ordinal != 0 ? ordinal != 1 ? "" : ".mp4" : ".jpg");
    }

    /**
     * Uses the same ordinal mapping as buildFileName: 0 gives "image/jpeg", 1 gives "video/mp4",
     * and any other ordinal gives an empty string.
     */
    public static final String getMimeType(PostUploader uploader, ScheduledPost.MediaType mediaType) {
        int ordinal = mediaType.ordinal();
        return ordinal != 0 ? ordinal != 1 ? "" : "video/mp4" : "image/jpeg";
    }

    /**
     * Gives the kind label for one Media entry. A null type, or any ordinal other than 0 or 1,
     * throws, so only single items and carousel children may be passed.
     */
    public final String getTypeName(ScheduledPost post) {
        ScheduledPost.MediaType mediaType = post.mediaType;
        if (mediaType != null) {
            int ordinal = mediaType.ordinal();
            if (ordinal == 0) {
                return "image";
            }
            if (ordinal == 1) {
                return "video";
            }
        }
        throw new IllegalStateException("Invalid post type");
    }

    /**
     * Sends no file data: it asks the upload API synchronously for a URL pair for fileName and
     * mimeType. The put URL later receives the bytes and the get URL goes into the schedule
     * request. Returns null on a non-2xx reply, an empty body or any exception, which callers
     * treat as failure. The call blocks the calling thread.
     */
    public static final UploadUrlResponse uploadFile(PostUploader uploader, String fileName, String mimeType) {
        try {
            Response<UploadUrlResponse> response = ((UploadUrlService) ApiClient.uploadApi$delegate.getValue()).getUploadUrl(fileName, mimeType).execute();
            if (response.isSuccessful()) {
                Object t = response.body();
                if (t == null) {
                    return null;
                }
                Intrinsics.checkNotNull(t);
                return (UploadUrlResponse) t;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the server body for one account and returns null when the account id is not known
     * locally, which callers treat as a skip. Media URLs come only from post.uploadInfo, so photo,
     * video and carousel posts need the map from UploadTask first.
     */
    public final SchedulePostBody buildRequest(String accountId, ScheduledPost post, String requestId) {
        SocialAccount account = AccountManager.INSTANCE.getAccountById(accountId);
        if (account == null) {
            return null;
        }
        String accountTypeName = AccountUtils.INSTANCE.getAccountTypeName(account.type);
        String str = post.firstComment;
        // An empty first comment is sent as null rather than as an empty string.
        String resolvedFirstComment = str == null || str.length() == 0 ? null : post.firstComment;
        // Auto-publish is requested only when the account supports this media type and the post
        // has autoPost set; otherwise false is sent.
        boolean autoPublish = account.supportsMediaType(post.mediaType) && post.autoPost;
        String id = account.id;
        String captionText = post.caption;
        if (captionText == null) {
            captionText = "";
        }
        // Converts milliseconds to whole seconds by truncation, so 1700000000999 becomes
        // 1700000000.
        long scheduledTimeSeconds = post.scheduledTime / 1000;
        ArrayList<Media> arrayList = new ArrayList<>();
        ScheduledPost.MediaType type = post.mediaType;
        // Ordinal 2 holds child posts, ordinal 3 carries no media
        if (type == null || (type.ordinal() != 2 && type.ordinal() != 3)) {
            // Single item: the map must hold an entry for mediaUrl, or an IllegalStateException
            // with an empty message is thrown. A null type also lands here and fails in
            // getTypeName.
            UploadInfo uploadInfo = post.uploadInfo;
            Intrinsics.checkNotNull(uploadInfo);
            UploadInfo.FileUploadInfo fileUploadInfo = uploadInfo.fileUploadInfoMap.get(post.mediaUrl);
            if (fileUploadInfo != null) {
                String typeName = getTypeName(post);
                String fileUrl = fileUploadInfo.fileUrlResponse.getGetUrl().getUrl();
                String thumbnailUrl = fileUploadInfo.thumbnailUrlResponse.getGetUrl().getUrl();
                String str2 = post.mediaUrl;
                String buildFileName = buildFileName(str2, type);
                // The thumbnail name always takes the photo extension, matching the name
                // UploadTask used when it requested that thumbnail's URL.
                String str3 = fileUploadInfo.thumbnailFilePath;
                arrayList.add(new Media(typeName, fileUrl, thumbnailUrl, buildFileName, buildFileName(str3, ScheduledPost.MediaType.PHOTO)));
            } else {
                throw new IllegalStateException("".toString());
            }
        } else if (type.ordinal() == 2) {
            // Carousel children have no UploadInfo of their own, so each one is looked up in the
            // parent's map by the child's mediaUrl. One missing entry fails the whole body, and
            // the Media list keeps the children's order.
            Iterable<ScheduledPost> children = post.carouselItems;
            for (ScheduledPost it : children) {
                UploadInfo uploadInfo2 = post.uploadInfo;
                Intrinsics.checkNotNull(uploadInfo2);
                UploadInfo.FileUploadInfo fileUploadInfo2 = uploadInfo2.fileUploadInfoMap.get(it.mediaUrl);
                if (fileUploadInfo2 != null) {
                    String typeName2 = getTypeName(it);
                    String fileUrl2 = fileUploadInfo2.fileUrlResponse.getGetUrl().getUrl();
                    String thumbnailUrl2 = fileUploadInfo2.thumbnailUrlResponse.getGetUrl().getUrl();
                    String str4 = it.mediaUrl;
                    String buildFileName2 = buildFileName(str4, it.mediaType);
                    String str5 = fileUploadInfo2.thumbnailFilePath;
                    arrayList.add(new Media(typeName2, fileUrl2, thumbnailUrl2, buildFileName2, buildFileName(str5, ScheduledPost.MediaType.PHOTO)));
                } else {
                    String obj = "".toString();
                    throw new IllegalStateException(obj);
                }
            }
        }
        // Ordinal 3, or a carousel with no children, reaches here with an empty media list.
        return new SchedulePostBody(id, accountTypeName, captionText, scheduledTimeSeconds, "NONE", autoPublish, resolvedFirstComment, requestId, arrayList);
    }

    /**
     * Removes the local media files (the map keys) and their thumbnails after scheduling. Each
     * exception is swallowed so that one bad path does not stop the rest. The UploadInfo stays on
     * the post, so later buildRequest calls still find the URLs.
     */
    public final void deleteFiles(ScheduledPost post) {
        UploadInfo uploadInfo = post.uploadInfo;
        if (uploadInfo != null) {
            Map<String, UploadInfo.FileUploadInfo> map = uploadInfo.fileUploadInfoMap;
            if (map != null) {
                Iterable<Map.Entry<String, UploadInfo.FileUploadInfo>> iterable = map.entrySet();
                if (iterable != null) {
                    for (Map.Entry<String, UploadInfo.FileUploadInfo> entry : iterable) {
                        String str = entry.getKey();
                        try {
                            new File(str).delete();
                        } catch (Exception unused) {
                        }
                        String str2 = entry.getValue().thumbnailFilePath;
                        try {
                            new File(str2).delete();
                        } catch (Exception unused2) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Schedules the same post for every cross-posting account under the shared requestId. Accounts
     * that can't be built or fail are skipped silently, so the result holds only successes.
     * A request that throws is printed and skipped like a failed one.
     */
    public final List<PostResponse> uploadForAccounts(ScheduledPost post, String requestId) throws java.io.IOException {
        // Without cross-posting ids, an empty immutable list is returned.
        List<String> list = post.crossPostingAccountIds;
        if (list == null) {
            return (List) EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList();
        for (String accountId : list) {
            SchedulePostBody buildRequest = buildRequest(accountId, post, requestId);
            PostResponse postResponse = null;
            if (buildRequest != null) {
                Response<PostResponse> response;
                try {
                    response = ApiClient.INSTANCE.getPostApi().schedulePost(buildRequest).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                if (!response.isSuccessful()) {
                    continue;
                } else if (response.body() == null) {
                    continue;
                } else {
                    // Runs after every successful account, not just once. buildRequest reads only
                    // the stored URLs and path names, so deleting the files here leaves later
                    // accounts unaffected.
                    deleteFiles(post);
                    Object t = response.body();
                    Intrinsics.checkNotNull(t);
                    postResponse = (PostResponse) t;
                }
            }
            if (postResponse != null) {
                arrayList.add(postResponse);
            }
        }
        return arrayList;
    }

    public final PostResponse uploadPost(ScheduledPost post) {
        ScheduledPost.MediaType mediaType = post.mediaType;
        ScheduledPost.MediaType mediaType2 = ScheduledPost.MediaType.TEXT;
        PostResponse postResponse = null;
        // Only a text post, or a post whose UploadInfo is already filled, is scheduled; anything
        // else returns null without sending a request.
        if (mediaType == mediaType2 || post.uploadInfo != null) {
            // A requestId is created only when the post goes to more than one account, so the main
            // and cross-posted schedules share it. A single account sends null.
            String requestId = ((ArrayList) post.getAllAccountIds()).size() > 1 ? UUID.randomUUID().toString() : null;
            String str = post.accountId;
            SchedulePostBody buildRequest = buildRequest(str, post, requestId);
            if (buildRequest != null) {
                try {
                    Response<PostResponse> response = ApiClient.INSTANCE.getPostApi().schedulePost(buildRequest).execute();
                    if (response.isSuccessful() && response.body() != null) {
                        // Cross-posting starts only after the main account succeeded. Their
                        // responses are saved through draftDao, while the main response is
                        // returned to the caller instead.
                        List<PostResponse> uploadForAccounts = uploadForAccounts(post, requestId);
                        for (PostResponse otherPostsResponse : uploadForAccounts) {
                            PlannerApp.Accessors.getAppDb().draftDao().insert(otherPostsResponse);
                        }
                        deleteFiles(post);
                        // Counts every scheduled post, so two cross-posting successes add 3.
                        ScheduleManager.INSTANCE.addToMonthlyCount(uploadForAccounts.size() + 1);
                        Object t = response.body();
                        Intrinsics.checkNotNull(t);
                        postResponse = (PostResponse) t;
                    }
                } catch (Exception e) {
                    // Any exception, including one from the DAO after the main request already
                    // succeeded, makes the method return null.
                    e.printStackTrace();
                }
            }
        }
        return postResponse;
    }

    /**
     * Returns at once; the result or the error reaches callback through the runnables UploadTask
     * posts to the main thread.
     */
    public final void uploadInBackground(Context context, ScheduledPost post, ResultListener<UploadInfo> callback) {
        ThreadUtils.runInBackground(new UploadTask(post, callback, context), true);
    }

    // True when no file or thumbnail is still uploading
    public static final boolean allUploading(UploadInfo uploadInfo) {
        // An empty map gives true.
        for (UploadInfo.FileUploadInfo fileUploadInfo : uploadInfo.fileUploadInfoMap.values()) {
            if (Intrinsics.areEqual(fileUploadInfo.fileUploadState.state, "uploading") || Intrinsics.areEqual(fileUploadInfo.thumbnailUploadState.state, "uploading")) {
                return false;
            }
        }
        return true;
    }

    // True when every file and thumbnail finished with success
    public static final boolean allSucceeded(UploadInfo uploadInfo) {
        // Both the file and its thumbnail must read exactly "success"; an empty map gives true.
        for (UploadInfo.FileUploadInfo fileUploadInfo : uploadInfo.fileUploadInfoMap.values()) {
            if (!Intrinsics.areEqual(fileUploadInfo.fileUploadState.state, "success") || !Intrinsics.areEqual(fileUploadInfo.thumbnailUploadState.state, "success")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Value pair of a URL and a file name, with equality based on both fields.
     */
    public static final class UploadImageResult {
        public final String url;
        public final String fileName;

        public UploadImageResult(String url, String fileName) {
            this.url = url;
            this.fileName = fileName;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof UploadImageResult) {
                    UploadImageResult result = (UploadImageResult) other;
                    if (Intrinsics.areEqual(url, result.url) && Intrinsics.areEqual(fileName, result.fileName)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String urlValue = url;
            // Null fields hash as 0, and the result is 31 times url's hash plus fileName's hash.
            int hash = (urlValue != null ? urlValue.hashCode() : 0) * 31;
            String fileNameValue = fileName;
            return hash + (fileNameValue != null ? fileNameValue.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "UploadImageResult(url=" + url + ", fileName=" + fileName + ")";
        }
    }
}
