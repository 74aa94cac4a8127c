/*
 * Zero-argument initializer that GraphApiHolder's lazy runs to create the InstagramGraphService
 * proxy from the shared Retrofit instance.
 */
package app.account;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GraphApiLookup extends Lambda<InstagramGraphService> implements Function0<InstagramGraphService> {
    public static final GraphApiLookup INSTANCE = new GraphApiLookup();

    public GraphApiLookup() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final InstagramGraphService invoke() {
        return (InstagramGraphService) GraphApiHolder.INSTANCE.retrofit.create(InstagramGraphService.class);
    }
}
