/*
 * Declares the backend post calls and holds PostRequestMapper, which turns a PostResponse into the
 * body that updatePost sends. The mapper looks up the post's account in AccountManager to name its
 * type, so that account must already be loaded there.
 */
package app.api;

import app.account2.AccountManager;
import app.account2.AccountUtils;
import app.data.model.PostResponse;
import app.data.model.SocialAccount;
import app.zenroren.network.models.Media;
import app.zenroren.network.models.RemapPostsBody;
import app.zenroren.network.models.SchedulePostBody;
import app.zenroren.network.models.UpdateScheduledPostBody;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PostService {
    /**
     * Interface constant set by initialValue when PostService is initialized; it is always 0.
     */
    int INITIAL_VALUE = initialValue();

    static int initialValue() {
        return 0;
    }

    final class PostRequestMapper {
        public static final PostRequestMapper INSTANCE = new PostRequestMapper();

        /**
         * Throws if AccountManager does not find the account, or if postId, accountId, caption,
         * postState or media is null. The check messages name these scheduledPost.id,
         * scheduledPost.state and scheduledPost.mediaList.
         */
        public final UpdateScheduledPostBody toRequest(PostResponse scheduledPost) {
            Intrinsics.checkNotNullParameter(scheduledPost, "scheduledPost");
            AccountManager accountManager = AccountManager.INSTANCE;
            String accountId = scheduledPost.accountId;
            Intrinsics.checkNotNullExpressionValue(accountId, "scheduledPost.accountId");
            SocialAccount socialAccount = accountManager.getAccountById(accountId);
            Intrinsics.checkNotNull(socialAccount);
            CharSequence charSequence = scheduledPost.firstComment;
            boolean omitComment = true;
            // A null or empty first comment is sent as null: "" gives null, while "Nice" is passed
            // through unchanged.
            boolean commentEmpty = charSequence == null || charSequence.length() == 0;
            if (!commentEmpty) {
                omitComment = false;
            }
            String firstComment = omitComment ? null : scheduledPost.firstComment;
            String postId = scheduledPost.postId;
            Intrinsics.checkNotNullExpressionValue(postId, "scheduledPost.id");
            String postAccountId = scheduledPost.accountId;
            Intrinsics.checkNotNullExpressionValue(postAccountId, "scheduledPost.accountId");
            AccountUtils accountUtils = AccountUtils.INSTANCE;
            SocialAccount.AccountType type = socialAccount.type;
            Intrinsics.checkNotNullExpressionValue(type, "account.type");
            // The type name sent comes from AccountUtils for the stored account's type, not from
            // any field of the post.
            String accountTypeName = accountUtils.getAccountTypeName(type);
            String caption = scheduledPost.caption;
            Intrinsics.checkNotNullExpressionValue(caption, "scheduledPost.caption");
            long scheduledTime = scheduledPost.scheduledTime;
            long createdAt = scheduledPost.createdAt;
            String postState = scheduledPost.postState;
            Intrinsics.checkNotNullExpressionValue(postState, "scheduledPost.state");
            boolean autoPost = scheduledPost.autoPost;
            List<Media> mediaList = scheduledPost.media;
            Intrinsics.checkNotNullExpressionValue(mediaList, "scheduledPost.mediaList");
            // Arguments are positional, so their order must match the UpdateScheduledPostBody
            // constructor. The seventh argument is always the literal NONE.
            return new UpdateScheduledPostBody(postId, postAccountId, accountTypeName, caption, scheduledTime, createdAt, "NONE", postState, autoPost, firstComment, mediaList);
        }
    }

    /**
     * Posts are fetched per account through the accountId query.
     */
    @GET("getAllPosts")
    Call<List<PostResponse>> getAllPosts(@Query("accountId") String accountId);

    @POST("remapPosts")
    Call<ResponseBody> remapPosts(@Body RemapPostsBody remapPostsBody);

    @POST("schedulePost")
    Call<PostResponse> schedulePost(@Body SchedulePostBody schedulePostBody);

    /**
     * Takes the body that PostRequestMapper.toRequest builds.
     */
    @POST("updatePost")
    Call<PostResponse> updatePost(@Body UpdateScheduledPostBody updateScheduledPostBody);
}
