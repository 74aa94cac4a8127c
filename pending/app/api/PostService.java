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

import r0.r.c.j;

import v0.k0_2;

import y0.d_2;
import y0.i0.a_2;
import y0.i0.f;
import y0.i0.o;
import y0.i0.t;

public interface PostService {
    /**
     * Always 0, taken from initialValue.
     */
    int INITIAL_VALUE = initialValue();

    static int initialValue() {
        return 0;
    }

    /**
     * Turns a stored PostResponse into the body that updatePost sends.
     */
    final class PostRequestMapper {
        public static final PostRequestMapper INSTANCE = new PostRequestMapper();

        public final UpdateScheduledPostBody toRequest(PostResponse scheduledPost) {
            j.e(scheduledPost, "scheduledPost");
            AccountManager accountManager = AccountManager.INSTANCE;
            String accountId = scheduledPost.accountId;
            j.d(accountId, "scheduledPost.accountId");
            // The result is used without a null branch, so the post's account must be known to
            // AccountManager.
            SocialAccount socialAccount = accountManager.getAccountById(accountId);
            j.c(socialAccount);
            CharSequence charSequence = scheduledPost.firstComment;
            boolean omitComment = true;
            // A null or empty firstComment is sent as null, never as an empty string. Example: ""
            // becomes null, while "hi" stays "hi".
            boolean commentEmpty = charSequence == null || charSequence.length() == 0;
            if (!commentEmpty) {
                omitComment = false;
            }
            String firstComment = omitComment ? null : scheduledPost.firstComment;
            String postId = scheduledPost.postId;
            j.d(postId, "scheduledPost.id");
            String postAccountId = scheduledPost.accountId;
            j.d(postAccountId, "scheduledPost.accountId");
            AccountUtils accountUtils = AccountUtils.INSTANCE;
            SocialAccount.AccountType type = socialAccount.type;
            j.d(type, "account.type");
            String accountTypeName = accountUtils.getAccountTypeName(type);
            String caption = scheduledPost.caption;
            j.d(caption, "scheduledPost.caption");
            long scheduledTime = scheduledPost.scheduledTime;
            long createdAt = scheduledPost.createdAt;
            String postState = scheduledPost.postState;
            j.d(postState, "scheduledPost.state");
            boolean autoPost = scheduledPost.autoPost;
            List<Media> mediaList = scheduledPost.media;
            j.d(mediaList, "scheduledPost.mediaList");
            // The seventh argument is always the constant "NONE", whatever the post holds. The
            // media list is passed on as the same list object.
            return new UpdateScheduledPostBody(postId, postAccountId, accountTypeName, caption, scheduledTime, createdAt, "NONE", postState, autoPost, firstComment, mediaList);
        }
    }

    @f("getAllPosts")
    d_2<List<PostResponse>> getAllPosts(@t("accountId") String accountId);

    @o("remapPosts")
    d_2<k0_2> remapPosts(@a_2 RemapPostsBody remapPostsBody);

    @o("schedulePost")
    d_2<PostResponse> schedulePost(@a_2 SchedulePostBody schedulePostBody);

    @o("updatePost")
    d_2<PostResponse> updatePost(@a_2 UpdateScheduledPostBody updateScheduledPostBody);
}
