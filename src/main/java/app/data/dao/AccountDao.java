/*
 * Declares deleting, listing and inserting SocialAccount records in a data store.
 */
package app.data.dao;

import app.data.model.SocialAccount;

import java.util.List;

public interface AccountDao {
    void delete(SocialAccount socialAccount);

    List<SocialAccount> getAccounts();

    void insert(SocialAccount account);
}
