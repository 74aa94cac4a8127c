/*
 * Loads the Facebook pages of an account and keeps only those that have an Instagram business
 * account linked, as a list of PageInfo. It makes blocking Retrofit execute() calls: one for the
 * page list, then per page one for the linked account and, if there is one, one for that account's
 * profile. So it must run off the main thread. The finished list, or the failure, is always posted
 * to the main thread through ThreadUtils.runOnMainThread and then handed to the callback. A
 * partial list is never delivered: any exception ends the whole run with onError.
 */
package app.zenroren.pages;

import app.account.GraphApiHolder;
import app.account.IgBusinessUser;
import app.zenroren.network.models.ConnectedIgAccountResponse;
import app.zenroren.network.models.UserPagesResponse;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public final class FetchPagesTask implements Runnable {

    public final String accountId;
    public final ResultListener callback;

    public FetchPagesTask(String accountId, ResultListener callback) {
        this.accountId = accountId;
        this.callback = callback;
    }

    @Override public final void run() {
        try {
            Response<UserPagesResponse> execute =
                GraphApiHolder.INSTANCE.getGraphApi().getUserAccounts(accountId).execute();
            if (execute.isSuccessful() && execute.body() != null) {
                final List<PageInfo> pages = new ArrayList<>();
                // Pages are handled one after another. For example, 3 pages with 2 linked cost 1 +
                // 3 + 2 = 6 requests before the callback fires.
                for (UserPagesResponse.FbPage fbPage : execute.body().getData()) {
                    String igId = null;
                    GraphApiHolder gApiHolder = GraphApiHolder.INSTANCE;
                    ConnectedIgAccountResponse connectedIgAcc = gApiHolder.getGraphApi()
                                  .getBusinessAccount(fbPage.getId(), accountId)
                                  .execute()
                                  .body();
                    ConnectedIgAccountResponse.IgAccount igAccount;
                    // A failed or empty lookup gives a null body, and a page without a linked
                    // account gives a null igAccount. Either way igId stays null and the page is
                    // skipped.
                    if (connectedIgAcc != null &&
                        (igAccount = connectedIgAcc.getIgAccount()) != null) {
                        igId = igAccount.getId();
                    }
                    // Only pages linked to an Instagram account are listed.
                    if (igId != null) {
                        // If this body is null the page is still added with a null igBusinessUser,
                        // and PageAdapter then loads no profile picture for it.
                        IgBusinessUser acc = gApiHolder.getGraphApi()
                                      .getIgUser(igId, accountId)
                                      .execute()
                                      .body();
                        pages.add(new PageInfo(fbPage.getName(), fbPage.getId(), igId, acc));
                    }
                }
                // pages is only read on the main thread after the loop has finished filling it.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override public final void run() {
                        callback.onResult(pages);
                    }
                });
            }
            else {
                ResultListener listener = callback;
                // A null error marks an unsuccessful HTTP response or empty body, so onError has
                // to accept null.
                ThreadUtils.runOnMainThread(new DeliverErrorTask(listener,
                                                                 null));
            }
        } catch (Exception e) {
            ResultListener listener = callback;
            // An exception from any request, including the per-page ones, lands here and drops the
            // pages collected so far.
            ThreadUtils.runOnMainThread(new DeliverErrorTask(listener, e));
        }
    }
}
