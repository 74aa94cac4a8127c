/*
 * Declares the storage operations for DraftPost records: listing, lookup by id or account, insert,
 * update, delete and bulk delete by account.
 */
package app.data.dao;

import app.data.model.DraftPost;

import java.util.List;

public interface DraftDao2 {
    List<DraftPost> getAll();

    DraftPost getById(String id);

    List<DraftPost> getByAccountId(String accountId);

    void insert(DraftPost draft);

    void update(DraftPost draft);

    void delete(DraftPost draft);

    void deleteByAccountId(String accountId);
}
