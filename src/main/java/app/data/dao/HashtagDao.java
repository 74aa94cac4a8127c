/*
 * Declares deleting, finding by name, listing, inserting and updating PostDraft records for a data
 * store.
 */
package app.data.dao;

import app.data.model.PostDraft;

import java.util.List;

public interface HashtagDao {
    void delete(PostDraft postDraft);

    void deleteByName(String name);

    List<PostDraft> findByName(String name);

    List<PostDraft> getAll();

    void insert(PostDraft postDraft);

    void insertAll(List<? extends PostDraft> posts);

    void update(PostDraft postDraft);
}
