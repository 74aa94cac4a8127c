/*
 * Declares create, read, update and delete operations for scheduled posts, plus lookups by id and
 * by account.
 */
package app.data.dao;

import app.data.model.ScheduledPost;

import java.util.List;

public interface PostDao {
    long insert(ScheduledPost post);

    void update(ScheduledPost post);

    void delete(ScheduledPost post);

    List<ScheduledPost> findAll();

    ScheduledPost findById(long id);

    void deleteByAccount(String accountId);

    List<ScheduledPost> findPostsByAccount(String accountId);
}
