package app.api;

import r0.r.c.k;

/**
 * Builds TagService from ApiClient's shared retrofit and its interceptors.
 */
public final class TagApiLookup extends k implements r0.r.b.a_2<TagService> {
    public static final TagApiLookup INSTANCE = new TagApiLookup();

    public TagApiLookup() {
        super(0);
    }

    @Override
    public final TagService b() {
        return (TagService) ApiClient.INSTANCE.retrofit.b(TagService.class);
    }
}
