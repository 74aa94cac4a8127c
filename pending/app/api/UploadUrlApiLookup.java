package app.api;

import r0.r.c.k;

/**
 * Builds UploadUrlService from ApiClient's shared retrofit and its interceptors.
 */
public final class UploadUrlApiLookup extends k implements r0.r.b.a_2<UploadUrlService> {
    public static final UploadUrlApiLookup INSTANCE = new UploadUrlApiLookup();

    public UploadUrlApiLookup() {
        super(0);
    }

    @Override
    public final UploadUrlService b() {
        return (UploadUrlService) ApiClient.INSTANCE.retrofit.b(UploadUrlService.class);
    }
}
