/*
 * Builds, once at class load, the OkHttp client and Retrofit instance used for Graph API calls. It
 * exposes the InstagramGraphService proxy through a lazy that GraphApiLookup fills from that
 * Retrofit on first use.
 */
package app.account;

import app.api.BaseUrl;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GraphApiHolder {
    public static final OkHttpClient client;
    /**
     * Kotlin lazy in its default synchronized mode, so the proxy is created at most once, even
     * when the first calls run concurrently.
     */
    public static final Lazy graphApi$delegate;
    public static final GraphApiHolder INSTANCE = new GraphApiHolder();
    public static final Retrofit retrofit;

    static {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Request URLs carry the access token, so they are not logged
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(logging);
        client = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit resolves relative endpoint paths such as v11.0/me/accounts against this base,
        // which must end with a slash.
        retrofitBuilder.baseUrl(BaseUrl.of("graph/", "https://graph.facebook.com/"));
        retrofitBuilder.client(client);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofit = retrofitBuilder.build();
        graphApi$delegate = LazyKt.lazy(GraphApiLookup.INSTANCE);
    }

    public final InstagramGraphService getGraphApi() {
        return (InstagramGraphService) graphApi$delegate.getValue();
    }
}
