package app.api;

import app.account2.AccountManager;
import app.account2.LoggedInUser;
import app.model.PostSchedule;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import r0.r.c.j;

import v0.b0;
import v0.e0;
import v0.i0;
import v0.j0_2;
import v0.w;
import v0.x;
import v0.y;

/**
 * One shared client for every backend service, so all of them pass through the interceptors added
 * below.
 */
public final class ApiClient {
    public static final b0 client;
    public static final r0.d_2 accountApi$delegate;
    public static final r0.d_2 bioSiteApi$delegate;
    public static final r0.d_2 deviceApi$delegate;
    public static final ApiClient INSTANCE = new ApiClient();
    public static final r0.d_2 loginApi$delegate;
    public static final r0.d_2 postApi$delegate;
    public static final r0.d_2 preferencesApi$delegate;
    public static final y0.b0 retrofit;
    public static final r0.d_2 tagApi$delegate;
    public static final r0.d_2 uploadApi$delegate;

    static {
        v0.p0.a_2 logging = new v0.p0.a_2(null, 1);
        // Requests carry the user's access token, so they are not logged
        logging.c(v0.p0.a_2.a_3.NONE);
        b0.a_2 builder = new b0.a_2();
        builder.a(new y() {
            @Override
            public j0_2 a(y.a_2 chain) {
                j.e(chain, "chain");
                e0 modifiedRequest;
                // Signed-in requests get the user's credentials as headers
                if (AccountManager.INSTANCE.isLoggedIn() && AccountManager.appDatabase != null) {
                    e0 request = ((v0.o0.f.g) chain).f;
                    j.f(request, "request");
                    new LinkedHashMap<>();
                    x url = request.b;
                    String method = request.c_3;
                    i0 body = request.e_3;
                    Map tags;
                    // Tags are copied, so the rebuilt request does not share the original's map.
                    if (request.f_3.isEmpty()) {
                        tags = new LinkedHashMap<>();
                    } else {
                        Map origTags = request.f_3;
                        j.e(origTags, "$this$toMutableMap");
                        tags = new LinkedHashMap<>(origTags);
                    }
                    w.a_2 headersBuilder = request.d_5.h();
                    // Credentials are read from AccountManager.appDatabase on every request, so a
                    // new sign-in takes effect without rebuilding the client.
                    LoggedInUser loggedInUser = AccountManager.appDatabase;
                    j.c(loggedInUser);
                    String value = loggedInUser.getAccessToken();
                    j.f("access_token", "name");
                    j.f(value, "value");
                    headersBuilder.a("access_token", value);
                    LoggedInUser loggedInUser2 = AccountManager.appDatabase;
                    j.c(loggedInUser2);
                    String value2 = loggedInUser2.getUid();
                    j.f("user_id", "name");
                    j.f(value2, "value");
                    headersBuilder.a("user_id", value2);
                    if (url == null) {
                        throw new IllegalStateException("url == null".toString());
                    }
                    w headers = headersBuilder.d();
                    byte[] emptyBytes = v0.o0.c.a;
                    j.f(tags, "$this$toImmutableMap");
                    Map unmodifiableMap;
                    if (tags.isEmpty()) {
                        unmodifiableMap = r0.m.j.h;
                    } else {
                        unmodifiableMap = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                        j.b(unmodifiableMap, "Collections.unmodifiableMap(LinkedHashMap(this))");
                    }
                    // Only the headers differ from the original; url, method, body and tags are
                    // carried over.
                    modifiedRequest = new e0(url, method, headers, body, unmodifiableMap);
                } else {
                    // Not logged in, or no stored user: the request goes out unchanged, so calls
                    // made before sign-in carry no credential headers.
                    modifiedRequest = ((v0.o0.f.g) chain).f;
                }
                return ((v0.o0.f.g) chain).d(modifiedRequest);
            }
        });
        // Added after the credentials interceptor, with logging switched off above.
        builder.a(logging);
        builder.a(new y() {
            @Override
            public j0_2 a(y.a_2 chain) {
                j.e(chain, "chain");
                v0.o0.f.g realChain = (v0.o0.f.g) chain;
                // The request goes through first and the status is checked on the response. The
                // response is returned unchanged in every case, so callers still see the 401 or
                // 403.
                j0_2 response = realChain.d(realChain.f);
                int code = response.l;
                // Rejected credentials: notify listeners and record the logout
                if (code == 401 || code == 403) {
                    x0.b.a.c.b().f(new PostSchedule());
                    d.j.e.o.b.a_2.a(d.j.e.c0.a_2.a).a("user_logged_out", null);
                }
                return response;
            }
        });
        client = new b0(builder);
        y0.b0.b retrofitBuilder = new y0.b0.b();
        retrofitBuilder.a("https://api.scheduler-backend.example/dev/");
        retrofitBuilder.c(client);
        y0.h0.c.k factory = new y0.h0.c.k();
        retrofitBuilder.d.add(factory);
        y0.h0.a.a_2 converterFactory = y0.h0.a.a_2.c();
        retrofitBuilder.d.add(converterFactory);
        retrofit = retrofitBuilder.b();
        // Every service is built from the same retrofit and so shares client and its interceptors.
        loginApi$delegate = o0.c.d0.a_2.P(LoginApiLookup.INSTANCE);
        accountApi$delegate = o0.c.d0.a_2.P(AccountApiLookup.INSTANCE);
        tagApi$delegate = o0.c.d0.a_2.P(TagApiLookup.INSTANCE);
        uploadApi$delegate = o0.c.d0.a_2.P(UploadUrlApiLookup.INSTANCE);
        postApi$delegate = o0.c.d0.a_2.P(PostApiLookup.INSTANCE);
        deviceApi$delegate = o0.c.d0.a_2.P(DeviceApiLookup.INSTANCE);
        preferencesApi$delegate = o0.c.d0.a_2.P(PreferencesApiLookup.INSTANCE);
        bioSiteApi$delegate = o0.c.d0.a_2.P(BioSiteApiLookup.INSTANCE);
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
