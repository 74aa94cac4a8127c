package app.account;

import app.zenroren.network.models.ConnectedIgAccountResponse;
import app.zenroren.network.models.IgMediaResponse;
import app.zenroren.network.models.UserPagesResponse;

import y0.d_2;
import y0.i0.f;
import y0.i0.s;
import y0.i0.t;

public interface InstagramGraphService {
    /**
     * limit=30 caps one response at 30 items; children lists the nested media of each item.
     */
    @f("v11.0/{ig-user-id}/media?fields=id,media_url,comments_count,caption,ig_id,like_count,media_type,permalink,thumbnail_url,timestamp,username,children{media_url,id,media_type,ig_id}&limit=30")
    d_2<IgMediaResponse> getMedia(@s("ig-user-id") String igUserId, @t("access_token") String accessToken);

    /**
     * Maps a page id to its linked instagram_business_account, whose id is the ig-user-id for the
     * other calls.
     */
    @f("v11.0/{page-id}?fields=instagram_business_account")
    d_2<ConnectedIgAccountResponse> getBusinessAccount(@s("page-id") String pageId, @t("access_token") String accessToken);

    /**
     * Requests exactly the fields IgBusinessUser maps.
     */
    @f("v3.2/{ig-user-id}?fields=biography,id,ig_id,followers_count,follows_count,media_count,name,profile_picture_url,username,website")
    d_2<IgBusinessUser> getIgUser(@s("ig-user-id") String igUserId, @t("access_token") String accessToken);

    @f("v11.0/me/accounts")
    d_2<UserPagesResponse> getUserAccounts(@t("access_token") String accessToken);
}
