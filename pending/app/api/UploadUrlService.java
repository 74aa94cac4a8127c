package app.api;

import app.zenroren.network.models.UploadUrlResponse;

import y0.d_2;
import y0.i0.f;
import y0.i0.t;

/**
 * accountType is fixed to instagram in the path for every upload URL request.
 */
public interface UploadUrlService {
    @f("getUploadURL?accountType=instagram")
    d_2<UploadUrlResponse> getUploadUrl(@t("fileName") String fileName, @t("contentType") String contentType);
}
