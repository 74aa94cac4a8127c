package app.instagram.api;

import r0.d_2;
import r0.r.c.k;

import v0.b0;

/**
 * Holds one shared HTTP client, one retrofit instance and a lazily built InstagramService. All of
 * them are assigned once during class initialization.
 */
public final class ApiClient {
    public static final b0 httpClient;
    public static final y0.b0 retrofit;
    public static final d_2 serviceLazy;
    /**
     * This initializer runs before the static block because it comes first in the file. ApiService
     * is therefore non-null while retrofit is still unset.
     */
    public static final ApiClient ApiService = new ApiClient();

    /**
     * Each call reads serviceLazy, so the service is built from retrofit only when first
     * requested.
     */
    public final InstagramService getService() {
        return (InstagramService)serviceLazy.getValue();
    }

    static {
        // The logging interceptor writes nothing, so access tokens in request URLs stay out of the log
        v0.p0.a_2 loggingInterceptor = new v0.p0.a_2(null, 1);
        loggingInterceptor.c(v0.p0.a_2.a_3.NONE);
        b0.a_2 clientBuilder = new b0.a_2();
        clientBuilder.a(loggingInterceptor);
        httpClient = new b0(clientBuilder);
        y0.b0.b retrofitBuilder = new y0.b0.b();
        retrofitBuilder.a("https://graph.dalnera.com/");
        // httpClient must be assigned before this line, which is why the client is built first.
        retrofitBuilder.c(httpClient);
        y0.h0.a.a_2 converterFactory = y0.h0.a.a_2.c();
        retrofitBuilder.d.add(converterFactory);
        retrofit = retrofitBuilder.b();
        // The service is created on first use
        serviceLazy = o0.c.d0.a_2.P(ApiClient.ServiceFactory.INSTANCE);
    }

    public static final class ServiceFactory extends k implements r0.r.b.a_2<InstagramService> {
        public static final ApiClient.ServiceFactory INSTANCE = new ApiClient.ServiceFactory();

        @Override
        public final InstagramService b() {
            // Reading ApiService makes sure ApiClient's static block has run before retrofit is
            // read. The local variable itself is unused.
            ApiClient instance = ApiClient.ApiService;
            return (InstagramService)ApiClient.retrofit.b(InstagramService.class);
        }

        public ServiceFactory() {
            super(0);
        }
    }
}
