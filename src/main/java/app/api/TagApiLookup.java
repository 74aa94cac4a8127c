/*
 * Zero-argument initializer that ApiClient's tag lazy runs once to build the TagService proxy from
 * the shared Retrofit.
 */
package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TagApiLookup extends Lambda<TagService> implements Function0<TagService> {
    public static final TagApiLookup INSTANCE = new TagApiLookup();

    public TagApiLookup() {
        super(0);
    }

    @Override
    public final TagService invoke() {
        return (TagService) ApiClient.INSTANCE.retrofit.create(TagService.class);
    }
}
