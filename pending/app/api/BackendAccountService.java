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

import v0.k0_2;

import y0.d_2;
import y0.i0.a_2;
import y0.i0.f;
import y0.i0.o;
import y0.i0.t;

/**
 * Account type and auth mode are fixed in each path, so every platform and flow has its own
 * method. removeAccount and isAccountTokenActive instead take accountType as an argument.
 */
public interface BackendAccountService {
    @o("addaccount?authType=legacy&accountType=instagram")
    d_2<AccountResponse> addInstagramAccountLegacy(@a_2 AddAccountLegacyRequestBody addAccountLegacyRequestBody);

    @o("addaccount?authType=default&accountType=instagram")
    d_2<AccountResponse> addInstagramAccount(@a_2 AddAccountRequestBody addAccountRequestBody);

    @f("getallaccounts?accountType=instagram")
    d_2<GetAccountsResponse> getAllInstagramAccounts();

    /**
     * Sends only accountId, while the Facebook refresh below also sends a RefreshFbAccountBody.
     */
    @f("refreshaccount?accountType=instagram")
    d_2<AccountResponse> refreshInstagramAccount(@t("accountId") String accountId);

    /**
     * The reply is k0_2 and is not mapped to a model.
     */
    @f("removeaccount")
    d_2<k0_2> removeAccount(@t("accountId") String accountId, @t("accountType") String accountType);

    @f("getallaccounts?accountType=twitter")
    d_2<TwitterAccountsResponse> getAllTwitterAccounts();

    @f("getTwitterOauthInfo")
    d_2<TwitterOAuthInfo> getTwitterOauthInfo();

    @o("addaccount?authType=default&accountType=twitter")
    d_2<TwitterAccount> addTwitterAccount(@a_2 TwitterAddAccountBody twitterAddAccountBody);

    @o("addaccount?authType=default&accountType=facebook")
    d_2<FbAccountResponse> addFacebookAccount(@a_2 AddFbAccountRequestBody addFbAccountRequestBody);

    @o("refreshaccount?accountType=facebook")
    d_2<FbAccountResponse> refreshFacebookAccount(@t("accountId") String accountId, @a_2 RefreshFbAccountBody refreshFbAccountBody);

    @f("getallaccounts?accountType=facebook")
    d_2<GetFbAccountsResponse> getAllFacebookAccounts();

    /**
     * The answer is read as a plain String, not a model object.
     */
    @f("isAccountTokenActive")
    d_2<String> isAccountTokenActive(@t("accountType") String accountType, @t("accountId") String accountId);
}
