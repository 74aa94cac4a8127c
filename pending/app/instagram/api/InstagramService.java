package app.instagram.api;

import com.dalnera.zenroren.network.instagram.MediaResponse;

import y0.d_2;
import y0.i0.f;
import y0.i0.s;
import y0.i0.t;

public interface InstagramService {
    /**
     * The requested fields are fixed in this path. A new field on MediaResponse stays unset unless
     * it is also added here.
     */
    @f("me/media?fields=caption,id,media_type,media_url,permalink,thumbnail_url,timestamp,username")
    d_2<MediaResponse> getUserMedia(@t("access_token") String accessToken);

    /**
     * The children query does not ask for caption, permalink or thumbnail_url, so child items
     * never carry them.
     */
    @f("{media_id}/children?fields=id,media_type,media_url,timestamp,username")
    d_2<MediaResponse> getMediaChildren(@s("media_id") String mediaId, @t("access_token") String accessToken);
}
