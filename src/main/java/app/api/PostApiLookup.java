/*
 * Zero-argument initializer that ApiClient's post lazy runs once to build the PostService proxy
 * from the shared Retrofit.
 */
package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PostApiLookup extends Lambda<PostService> implements Function0<PostService> {
    public static final PostApiLookup INSTANCE = new PostApiLookup();

    public PostApiLookup() {
        super(0);
    }

    @Override
    public final PostService invoke() {
        return (PostService) ApiClient.INSTANCE.retrofit.create(PostService.class);
    }
}
