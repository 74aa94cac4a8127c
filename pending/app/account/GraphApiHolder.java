package app.account;

import v0.b0;

/**
 * Holds the client for Graph API calls. It adds no credentials, so each service method takes
 * access_token as an argument.
 */
public final class GraphApiHolder {
    public static final b0 client;
    public static final r0.d_2 graphApi$delegate;
    public static final GraphApiHolder INSTANCE = new GraphApiHolder();
    public static final y0.b0 retrofit;

    static {
        v0.p0.a_2 logging = new v0.p0.a_2(null, 1);
        // Request URLs carry the access token, so they are not logged
        logging.c(v0.p0.a_2.a_3.NONE);
        b0.a_2 builder = new b0.a_2();
        builder.a(logging);
        client = new b0(builder);
        y0.b0.b retrofitBuilder = new y0.b0.b();
        retrofitBuilder.a("https://graph.facebook.com/");
        retrofitBuilder.c(client);
        y0.h0.a.a_2 converterFactory = y0.h0.a.a_2.c();
        retrofitBuilder.d.add(converterFactory);
        retrofit = retrofitBuilder.b();
        // getGraphApi reads this field; the service comes from GraphApiLookup, which reads
        // retrofit above.
        graphApi$delegate = o0.c.d0.a_2.P(GraphApiLookup.INSTANCE);
    }

    public final InstagramGraphService getGraphApi() {
        return (InstagramGraphService) graphApi$delegate.getValue();
    }
}
