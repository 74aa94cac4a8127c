/*
 * Sets up, once at class load, a shared OkHttp client and a Retrofit instance with a Gson
 * converter, and hands out an InstagramService that Retrofit generates from the interface. The
 * static block must build the client before Retrofit, because the Retrofit builder takes it. The
 * lazy factory reads the finished Retrofit only when getService is first called.
 */
package app.instagram.api;

import app.api.BaseUrl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public static final OkHttpClient httpClient;
    public static final Retrofit retrofit;
    public static final Lazy serviceLazy;
    public static final ApiClient ApiService = new ApiClient();

    /**
     * The first call runs ServiceFactory through Kotlin's lazy and caches the result, and every
     * later call returns that same service instance.
     */
    public final InstagramService getService() {
        return (InstagramService)serviceLazy.getValue();
    }

    static {
        // The logging interceptor writes nothing, so access tokens in request URLs stay out of the log
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(loggingInterceptor);
        httpClient = clientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(BaseUrl.of("instagram/", "https://graph.dalnera.com/"));
        retrofitBuilder.client(httpClient);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofit = retrofitBuilder.build();
        // The service is created on first use
        serviceLazy = LazyKt.lazy(ApiClient.ServiceFactory.INSTANCE);
    }

    /**
     * Kotlin function object handed to lazy; the 0 passed to the Lambda constructor is its arity,
     * matching Function0.
     */
    public static final class ServiceFactory extends Lambda<InstagramService> implements Function0<InstagramService> {
        public static final ApiClient.ServiceFactory INSTANCE = new ApiClient.ServiceFactory();

        @Override
        public final InstagramService invoke() {
            ApiClient instance = ApiClient.ApiService;
            return (InstagramService)ApiClient.retrofit.create(InstagramService.class);
        }

        public ServiceFactory() {
            super(0);
        }
    }
}
