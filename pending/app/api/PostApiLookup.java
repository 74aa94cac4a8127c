package app.api;

import r0.r.c.k;

/**
 * Builds PostService from ApiClient's shared retrofit and its interceptors.
 */
public final class PostApiLookup extends k implements r0.r.b.a_2<PostService> {
    public static final PostApiLookup INSTANCE = new PostApiLookup();

    public PostApiLookup() {
        super(0);
    }

    @Override
    public final PostService b() {
        return (PostService) ApiClient.INSTANCE.retrofit.b(PostService.class);
    }
}
