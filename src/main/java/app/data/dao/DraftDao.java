/*
 * Declares storage operations for PostResponse drafts: single-draft writes, plus lookup and bulk
 * removal keyed by an account id string.
 */
package app.data.dao;

import app.data.model.PostResponse;

import java.util.List;

public interface DraftDao {

    void insert(PostResponse post);

    void delete(PostResponse post);

    void update(PostResponse post);

    public void save(PostResponse post);

    void deleteDraftsByAccount(String accountId);

    List<PostResponse> getDraftsByAccount(String accountId);
}
