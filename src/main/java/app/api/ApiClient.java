/*
 * Builds, when the class loads, the single OkHttp client and Retrofit instance for the scheduling
 * backend, and offers each backend service interface as a lazy proxy that its Lookup initializer
 * creates on first use. Every request passes through three interceptors in the order added. The
 * first adds the signed-in user's access token and user id as headers, the second is a logger set
 * to NONE, and the third checks the reply status. Replies are decoded by the scalars converter
 * first and Gson second, and enqueue callbacks are delivered on the Android main thread.
 */
package app.api;

import app.account2.AccountManager;
import app.account2.LoggedInUser;
import app.model.PostSchedule;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ApiClient {
    public static final OkHttpClient client;
    /**
     * Each Lazy uses Kotlin's default synchronized mode, so its proxy is built once. Only account,
     * tag and post have getters below; the other proxies are reachable only through these public
     * fields.
     */
    public static final Lazy accountApi$delegate;
    public static final Lazy bioSiteApi;
    public static final Lazy deviceApi$delegate;
    public static final ApiClient INSTANCE = new ApiClient();
    public static final Lazy loginApi$delegate;
    public static final Lazy postApi$delegate;
    public static final Lazy preferencesApi$delegate;
    /**
     * Assigned before the lazies are created. The Lookup initializers read it only when a lazy is
     * first resolved.
     */
    public static final Retrofit retrofit;
    public static final Lazy tagApi$delegate;
    public static final Lazy uploadApi$delegate;

    static {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Requests carry the user's access token, so they are not logged
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order added, so this one sees the request first, and
        // the later ones, including the logger, see the added headers.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Intrinsics.checkNotNullParameter(chain, "chain");
                Request modifiedRequest;
                // Signed-in requests get the user's credentials as headers
                if (AccountManager.INSTANCE.isLoggedIn() && AccountManager.appDatabase != null) {
                    Request request = chain.request();
                    HttpUrl url = request.url();
                    // Headers.Builder.add appends, so a header of the same name already on the
                    // request is kept alongside the new one.
                    Headers.Builder headersBuilder = request.headers().newBuilder();
                    LoggedInUser loggedInUser = AccountManager.appDatabase;
                    Intrinsics.checkNotNull(loggedInUser);
                    String value = loggedInUser.getAccessToken();
                    headersBuilder.add("access_token", value);
                    LoggedInUser loggedInUser2 = AccountManager.appDatabase;
                    Intrinsics.checkNotNull(loggedInUser2);
                    String value2 = loggedInUser2.getUid();
                    headersBuilder.add("user_id", value2);
                    if (url == null) {
                        throw new IllegalStateException("url == null".toString());
                    }
                    Headers headers = headersBuilder.build();
                    modifiedRequest = request.newBuilder().headers(headers).build();
                } else {
                    // When signed out, or when no LoggedInUser is stored, the request goes on
                    // unchanged.
                    modifiedRequest = chain.request();
                }
                return chain.proceed(modifiedRequest);
            }
        });
        builder.addInterceptor(logging);
        // Added last, so it is the innermost of the three interceptors and sees each reply before
        // the logger and the credential interceptor receive it back.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Intrinsics.checkNotNullParameter(chain, "chain");
                Response response = chain.proceed(chain.request());
                int code = response.code();
                // Rejected credentials: notify listeners and record the logout
                if (code == 401 || code == 403) {
                    EventBus.getDefault().post(new PostSchedule());
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("user_logged_out", null);
                }
                // The reply is returned in all cases, so the caller still gets a 401 or 403 as an
                // unsuccessful response.
                return response;
            }
        });
        client = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(BaseUrl.of("", "https://api.scheduler-backend.example/dev/"));
        retrofitBuilder.client(client);
        // Retrofit asks converter factories in the order added. Scalars claims String and
        // primitive types, such as the isAccountTokenActive reply, and Gson handles every other
        // model.
        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        // Callbacks on the main thread, as Retrofit does by itself on Android (not on a plain JVM host)
        retrofitBuilder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);
        retrofit = retrofitBuilder.build();
        loginApi$delegate = LazyKt.lazy(LoginApiLookup.INSTANCE);
        accountApi$delegate = LazyKt.lazy(AccountApiLookup.INSTANCE);
        tagApi$delegate = LazyKt.lazy(TagApiLookup.INSTANCE);
        uploadApi$delegate = LazyKt.lazy(UploadUrlApiLookup.INSTANCE);
        postApi$delegate = LazyKt.lazy(PostApiLookup.INSTANCE);
        deviceApi$delegate = LazyKt.lazy(DeviceApiLookup.INSTANCE);
        preferencesApi$delegate = LazyKt.lazy(PreferencesApiLookup.INSTANCE);
        bioSiteApi = LazyKt.lazy(BioSiteApiLookup.INSTANCE);
    }

    public final BackendAccountService getAccountApi() {
        return (BackendAccountService) accountApi$delegate.getValue();
    }

    public final TagService getTagApi() {
        return (TagService) tagApi$delegate.getValue();
    }

    public final PostService getPostApi() {
        return (PostService) postApi$delegate.getValue();
    }
}
