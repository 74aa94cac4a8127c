/*
 * Declares the backend account calls for Instagram, Twitter and Facebook. No method takes
 * credentials, because ApiClient's interceptor adds the access token and user id headers to each
 * request.
 */
package app.api;

import app.zenroren.network.models.AccountResponse;
import app.zenroren.network.models.AddAccountLegacyRequestBody;
import app.zenroren.network.models.AddAccountRequestBody;
import app.zenroren.network.models.AddFbAccountRequestBody;
import app.zenroren.network.models.FbAccountResponse;
import app.zenroren.network.models.GetAccountsResponse;
import app.zenroren.network.models.GetFbAccountsResponse;
import app.zenroren.network.models.RefreshFbAccountBody;
import app.twitter.model.TwitterAccount;
import app.twitter.model.TwitterAccountsResponse;
import app.twitter.model.TwitterAddAccountBody;
import app.twitter.model.TwitterOAuthInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BackendAccountService {
    /**
     * The authType and accountType values sit in the path, so each add call is pinned to one
     * provider and mode. Retrofit keeps them and appends any Query parameters after them.
     */
    @POST("addaccount?authType=legacy&accountType=instagram")
    Call<AccountResponse> addInstagramAccountLegacy(@Body AddAccountLegacyRequestBody addAccountLegacyRequestBody);

    @POST("addaccount?authType=default&accountType=instagram")
    Call<AccountResponse> addInstagramAccount(@Body AddAccountRequestBody addAccountRequestBody);

    /**
     * The same getallaccounts path serves each provider, selected by the accountType value fixed
     * in the path.
     */
    @GET("getallaccounts?accountType=instagram")
    Call<GetAccountsResponse> getAllInstagramAccounts();

    /**
     * Sends no body; the account to refresh is named only by the accountId query.
     */
    @GET("refreshaccount?accountType=instagram")
    Call<AccountResponse> refreshInstagramAccount(@Query("accountId") String accountId);

    /**
     * The reply is ResponseBody and is not mapped to a model.
     */
    @GET("removeaccount")
    Call<ResponseBody> removeAccount(@Query("accountId") String accountId, @Query("accountType") String accountType);

    @GET("getallaccounts?accountType=twitter")
    Call<TwitterAccountsResponse> getAllTwitterAccounts();

    @GET("getTwitterOauthInfo")
    Call<TwitterOAuthInfo> getTwitterOauthInfo();

    @POST("addaccount?authType=default&accountType=twitter")
    Call<TwitterAccount> addTwitterAccount(@Body TwitterAddAccountBody twitterAddAccountBody);

    @POST("addaccount?authType=default&accountType=facebook")
    Call<FbAccountResponse> addFacebookAccount(@Body AddFbAccountRequestBody addFbAccountRequestBody);

    /**
     * Unlike the Instagram refresh, this one is a POST that also sends a RefreshFbAccountBody.
     */
    @POST("refreshaccount?accountType=facebook")
    Call<FbAccountResponse> refreshFacebookAccount(@Query("accountId") String accountId, @Body RefreshFbAccountBody refreshFbAccountBody);

    @GET("getallaccounts?accountType=facebook")
    Call<GetFbAccountsResponse> getAllFacebookAccounts();

    /**
     * Returns the raw reply text, read by the scalars converter that ApiClient registers ahead of
     * Gson.
     */
    @GET("isAccountTokenActive")
    Call<String> isAccountTokenActive(@Query("accountType") String accountType, @Query("accountId") String accountId);
}
