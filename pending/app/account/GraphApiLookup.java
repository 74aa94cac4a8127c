package app.account;

import r0.r.c.k;

/**
 * Creates InstagramGraphService from GraphApiHolder's retrofit, so calls use that holder's client.
 */
public final class GraphApiLookup extends k implements r0.r.b.a_2<InstagramGraphService> {
    public static final GraphApiLookup INSTANCE = new GraphApiLookup();

    public GraphApiLookup() {
        super(0);
    }

    @Override
    public final InstagramGraphService b() {
        return (InstagramGraphService) GraphApiHolder.INSTANCE.retrofit.b(InstagramGraphService.class);
    }
}
