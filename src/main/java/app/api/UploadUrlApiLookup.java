/*
 * Zero-argument initializer that ApiClient's upload lazy runs once to build the UploadUrlService
 * proxy from the shared Retrofit.
 */
package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UploadUrlApiLookup extends Lambda<UploadUrlService> implements Function0<UploadUrlService> {
    public static final UploadUrlApiLookup INSTANCE = new UploadUrlApiLookup();

    public UploadUrlApiLookup() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final UploadUrlService invoke() {
        return (UploadUrlService) ApiClient.INSTANCE.retrofit.create(UploadUrlService.class);
    }
}
